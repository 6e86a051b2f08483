package com.tordalia.oxygen.net;

import android.text.TextUtils;

import com.tordalia.oxygen.util.JsonUtils;
import com.tordalia.oxygen.util.Logger;
import com.tordalia.resources.StringRes;

public class NetWorkThread extends Thread {
	private NetHandler mHandler;

	private String mUrl;
	private String mParam;

	private NetMode mRequestMode = NetMode.POST;

	protected String TAG = getClass().getSimpleName();

	public String mTreadName;
	private NetMessageInfo message = new NetMessageInfo();
	public boolean mActive;

	public NetWorkThread(String treadName, NetHandler handler) {
		mHandler = handler;
		mTreadName = treadName;
	}
	
	public NetWorkThread(ThreadGroup treadGroup, String treadName, NetHandler handler) {
		super(treadGroup, treadName);
		mHandler = handler;
		mTreadName = treadName;
	}

	public void post(String url, Class<?> tClass, String param, Object object) {
		mActive = true;
		mRequestMode = NetMode.POST;
		mUrl = url;
		mParam = param;

		message.threadName = mTreadName;
		message.beanType = tClass;
		message.object = object;
		Logger.log(TAG, mParam);
		start();
	}

	public void get(String url, Object object, String param) {
		mActive = true;
		mRequestMode = NetMode.GET;
		mUrl = url;
		if (!TextUtils.isEmpty(param)) {
			mUrl += "?" + param;
		}

		message.threadName = mTreadName;
		message.object = object;
		Logger.log(TAG, mUrl);
		start();
	}

	@Override
	public void run() {
		super.run();
		if (mHandler != null) {
			mHandler.sendStartMessage(message);
		}
		if (mRequestMode == NetMode.POST) {
			String[] resultstr = DnaHttpsClients.postResponse(mUrl, mParam);
			if (mActive) {
				handResponse(resultstr);
			}
		} else if (mRequestMode == NetMode.GET) {
			String[] resultstr = DnaHttpsClients.getResponse(mUrl);
			if (mActive) {
				handResponse(resultstr);
			}
		}
		if (mHandler != null) {
			mHandler.sendFinishMessage(message);
		}
	}

	public void handResponse(String[] result) { // 网络请求结果
		if (result[0].equals("0")) {
			handSucess(result[1]);
		} else {
			handFailure(NetErrors.parseError(result[0]));
		}
	}

	private void handSucess(String result) {
		Logger.logResult(TAG, result);
		if (mHandler != null) {
			if (mRequestMode == NetMode.GET) {
				message.results = result;
				mHandler.sendSuccessMessage(message);
			}
			if (mRequestMode == NetMode.POST) {
				if (message.beanType != null) {
					Object bean = JsonUtils.fromJson2(result, message.beanType);
					if (bean == null) {
						message.errorsId = StringRes.of_json_bean_error;
						mHandler.sendFailureMessage(message);
					} else {
						message.responsebean = (BaseBean) bean;
						mHandler.sendSuccessMessage(message);
					}
				} else {
					message.results = result;
					ResultJson rjson = ResultJsonHelp.unpackResult(result);
					message.rjson = rjson;
					mHandler.sendSuccessMessage(message);
				}
			}
		}
	}

	private void handFailure(int errorsid) {
		if (mHandler != null) {
			message.errorsId = errorsid;
			mHandler.sendFailureMessage(message);
		}
	}

	public void cancelWork() {
		mActive = false;
		try {
			this.interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
