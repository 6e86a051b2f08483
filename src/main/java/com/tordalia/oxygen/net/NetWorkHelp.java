/*
 * Front end for screens that make requests. Each netPost or netGet starts a new NetWorkThread
 * inside one ThreadGroup named after the context's class, and results come back through a
 * NetWorkHelpHandler that calls the NetWorkHelpInterf listener. The same group is enumerated to
 * cancel work by thread name or all at once, and at most one progress HUD is kept, whose
 * cancellation cancels a request.
 */
package com.tordalia.oxygen.net;

import android.content.Context;
import android.content.DialogInterface;

import com.tordalia.oxygen.widget.ProgressHUD;

public class NetWorkHelp {
	protected ThreadGroup mThreadGroup;
	protected ProgressHUD mProgressHUD;// 进度对话框
	public Context mContext;
	protected NetWorkHelpInterf mInterface;
	protected NetHandler mNetHandler = new NetWorkHelpHandler(this);

	public NetWorkHelp(Context context, NetWorkHelpInterf listener) {
		this.mContext = context;
		this.mInterface = listener;
		mThreadGroup = new ThreadGroup(mContext.getClass().getName());
	}

	public ProgressHUD showProgressHUD(String title, String message) {
		return showProgressHUD(title, message, null);
	}

	public ProgressHUD showProgressHUD(String title, String message, DialogInterface.OnCancelListener cancelListener) {
		dismissHud();
		// The HUD message is also the thread name cancelled when the user cancels, so it must
		// equal the threadName given to the request for cancelling to stop it.
		mProgressHUD = ProgressHUD.show(mContext, title, message, true, new CancelListenerWrapper(this, message, cancelListener));
		return mProgressHUD;
	}

	public void dismissHud() {
		if (mProgressHUD != null) {
			mProgressHUD.dismiss();
			mProgressHUD = null;
		}
	}

	public void onDestroy() {
		cancelAllNet();
	}


	public void cancelAllNet() {
		if(mThreadGroup!= null) {
			NetWorkThread workThread[] = new NetWorkThread[mThreadGroup.activeCount()];
			mThreadGroup.enumerate(workThread);
			for(NetWorkThread thread :workThread) {
				// threads may finish between counting and enumerating
				if(thread != null) {
					thread.cancelWork();
				}
			}
		}
	}
	
	public void cancelNet(String threadName) {
		if(mThreadGroup!= null) {
			// activeCount is only an estimate; enumerate fills at most that many slots, and unused
			// slots stay null.
			NetWorkThread workThread[] = new NetWorkThread[mThreadGroup.activeCount()];
			mThreadGroup.enumerate(workThread);
			for(NetWorkThread thread :workThread) {
				// Every running thread with this name is cancelled, so requests that share a name
				// are cancelled together.
				if(thread != null && thread.mThreadName.equals(threadName)) {
					thread.cancelWork();
				}
			}
		}
	}
	
	public void netPost(String threadName,String url, String params, Class<?> beanClass) {
		netPost(threadName, url, params, beanClass, null);
	}
	
	public void netPost(String threadName,String url, String params, Class<?> beanClass, Object object) {
		NetWorkThread workThread = new NetWorkThread(mThreadGroup, threadName, mNetHandler);
		workThread.post(url, beanClass, params, object);
	}

	public void netGet(String threadName,String url, Object object) {
		NetWorkThread workThread = new NetWorkThread(mThreadGroup, threadName, mNetHandler);
		workThread.get(url, object, "");
	}
}
