/*
 * Performs one request per thread. post or get records the target and starts the thread; run then
 * sends a start message, calls DnaHttpsClients, turns the result array into a success or failure
 * message and always sends a finish message. One NetMessageInfo instance is reused for all
 * messages of a request, and each instance can be started only once.
 */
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

	public String mThreadName;
	private NetMessageInfo message = new NetMessageInfo();
	/**
	 * Cleared by cancelWork and checked only after the HTTP call returns, so a cancelled request
	 * still sends its start and finish messages but neither success nor failure.
	 */
	public boolean mActive;

	public NetWorkThread(String threadName, NetHandler handler) {
		mHandler = handler;
		mThreadName = threadName;
	}
	
	public NetWorkThread(ThreadGroup threadGroup, String threadName, NetHandler handler) {
		super(threadGroup, threadName);
		mHandler = handler;
		mThreadName = threadName;
	}

	public void post(String url, Class<?> tClass, String param, Object object) {
		mActive = true;
		mRequestMode = NetMode.POST;
		mUrl = url;
		mParam = param;

		message.threadName = mThreadName;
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
			// A non-empty param is appended as the query string; NetWorkHelp passes "", so the URL
			// is used unchanged.
			mUrl += "?" + param;
		}

		message.threadName = mThreadName;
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
			String[] result = DnaHttpsClients.postResponse(mUrl, mParam);
			if (mActive) {
				handleResponse(result);
			}
		} else if (mRequestMode == NetMode.GET) {
			String[] result = DnaHttpsClients.getResponse(mUrl);
			if (mActive) {
				handleResponse(result);
			}
		}
		if (mHandler != null) {
			mHandler.sendFinishMessage(message);
		}
	}

	public void handleResponse(String[] result) { // 网络请求结果
		// "0" in slot 0 means success, with the body in slot 1; any other value is an error name
		// that NetErrors maps.
		if (result[0].equals("0")) {
			handleSuccess(result[1]);
		} else {
			handleFailure(NetErrors.parseError(result[0]));
		}
	}

	private void handleSuccess(String result) {
		Logger.logResult(TAG, result);
		if (mHandler != null) {
			if (mRequestMode == NetMode.GET) {
				message.results = result;
				mHandler.sendSuccessMessage(message);
			}
			if (mRequestMode == NetMode.POST) {
				// beanType must be a BaseBean subtype because the parsed object is cast to
				// BaseBean; a null parse result is reported as of_json_bean_error.
				if (message.beanType != null) {
					Object bean = JsonUtils.fromJson(result, message.beanType);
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

	private void handleFailure(int errorsId) {
		if (mHandler != null) {
			message.errorsId = errorsId;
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
