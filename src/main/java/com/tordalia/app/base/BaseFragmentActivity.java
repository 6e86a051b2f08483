/*
 * Base FragmentActivity that sends POST requests through one NetWorkHelp and handles its four
 * result callbacks. Default requests go to MyApplication.saasApiUrl, while postRequestRaw takes an
 * explicit URL. Subclasses override uiSuccess to use results. Errors toast the server's
 * resultNote, failures toast errorsId, and uiFinish closes the progress HUD.
 */
package com.tordalia.app.base;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.net.NetWorkHelp;
import com.tordalia.oxygen.net.NetWorkHelpInterf;

/**
 * 带网络请求和等待框的FragmentActivity基类
 */
public class BaseFragmentActivity extends FragmentActivity implements NetWorkHelpInterf {
	protected String className = getClass().getSimpleName();
	/**
	 * The activity is passed as both constructor arguments. Because it implements
	 * NetWorkHelpInterf, request outcomes come back to the ui* methods below.
	 */
	private final NetWorkHelp netWorkHelp = new NetWorkHelp(this, this);

	public void postRequest(String threadName, String params, Class<?> beanClass) {
		netWorkHelp.netPost(threadName, MyApplication.saasApiUrl, params, beanClass);
	}

	public void postRequestRaw(String threadName, String url, String params, Class<?> beanClass) {
		netWorkHelp.netPost(threadName, url, params, beanClass);
	}

	public void postRequestWithParam(String threadName, String params, Class<?> beanClass, Object extra) {
		netWorkHelp.netPost(threadName, MyApplication.saasApiUrl, params, beanClass, extra);
	}

	public void showProgressMessage(String threadName) {
		netWorkHelp.showProgressHUD(null, threadName);
	}

	public void showProgressHud(int textRes, String threadName) {
		netWorkHelp.showProgressHUD(getString(textRes), threadName);
	}

	public void dismissHud() {
		netWorkHelp.dismissHud();
	}

	@Override
	protected void onDestroy() {
		// 不取消进行中的请求：登录后关闭界面时仍需要syncPushId的结果
		dismissHud();
		super.onDestroy();
	}

	@Override
	public void uiSuccess(NetMessageInfo message) {
	}

	@Override
	public void uiError(NetMessageInfo message) {
		// The cast assumes every response bean is an OFBaseBean. Nothing is shown when the bean or
		// its resultNote is null.
		if (message.responsebean != null && ((OFBaseBean) message.responsebean).resultNote != null) {
			Toast.makeText(this, ((OFBaseBean) message.responsebean).resultNote, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void uiFailure(NetMessageInfo message) {
		Toast.makeText(this, message.errorsId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void uiFinish(NetMessageInfo message) {
		// A subclass that overrides uiFinish must call super, or the HUD stays open after the
		// request ends.
		dismissHud();
	}

	@Override
	public void interruptNet(String threadName) {
	}
}
