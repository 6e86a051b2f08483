package com.tordalia.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.net.NetWorkHelp;
import com.tordalia.oxygen.net.NetWorkHelpInterf;

/**
 * 带网络请求和等待框的Fragment基类
 */
public class BaseFragment extends Fragment implements NetWorkHelpInterf {
	private NetWorkHelp netWorkHelp;
	protected String requestType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		netWorkHelp = new NetWorkHelp(getActivity(), this);
	}

	@Override
	public void onDestroy() {
		netWorkHelp.dismissHud();
		netWorkHelp.onDestroy();
		super.onDestroy();
	}

	public void postRequest(String threadName, String params, Class<?> beanClass) {
		netWorkHelp.netPost(threadName, MyApplication.saasApiUrl, params, beanClass);
	}

	/** 下一次请求的类型（线程名） */
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public void showProgressHud(String threadName) {
		netWorkHelp.showProgressHUD(null, threadName);
	}

	public void showProgressHud(int textRes, String threadName) {
		netWorkHelp.showProgressHUD(getString(textRes), threadName);
	}

	public void dismissHud() {
		netWorkHelp.dismissHud();
	}

	@Override
	public void uiSuccess(NetMessageInfo message) {
	}

	@Override
	public void uiError(NetMessageInfo message) {
		if (message.responsebean != null && ((OFBaseBean) message.responsebean).resultNote != null) {
			Toast.makeText(getActivity(), ((OFBaseBean) message.responsebean).resultNote, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void uiFailure(NetMessageInfo message) {
		Toast.makeText(getActivity(), message.errorsId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void uiFinish(NetMessageInfo message) {
		dismissHud();
	}

	@Override
	public void interruptNet(String threadName) {
	}
}
