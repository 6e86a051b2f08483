/*
 * Fetches pending alarm messages for the logged-in user and stores them locally. onStartCommand
 * stops at once when no user name is saved; otherwise it posts a "vmgAlarmMsgList" request with
 * the user's company, department and bound object. On success each returned entry becomes an
 * unread MessageInfo row in MessageDb, followed by an EventBus MessageAEvent. uiFinish stops the
 * service once the request ends.
 */
package com.tordalia.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.app.bean.VmgAlarmMsgListBean;
import com.tordalia.app.db.MessageDb;
import com.tordalia.app.db.MessageInfo;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.UserPrefs;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.net.NetWorkHelp;
import com.tordalia.oxygen.net.NetWorkHelpInterf;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 由定时器启动：为登录用户取新消息，存入本地消息库并通知界面刷新
 */
public class MessageService extends Service implements NetWorkHelpInterf {
	private NetWorkHelp netWorkHelp;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		UserPrefs prefs = MyApplication.getUserPrefs();
		if (TextUtils.isEmpty(prefs.userName)) {
			stopSelf();
		} else {
			netWorkHelp = new NetWorkHelp(this, this);
			netWorkHelp.netPost("vmgAlarmMsgList", MyApplication.saasApiUrl,
					PackagePostData.vmgAlarmMsgListFromNet(prefs.corpId, prefs.deptId, prefs.bindObjId, ""),
					VmgAlarmMsgListBean.class);
		}
		// Not sticky: if the system kills the service, it is not recreated until it is started
		// again.
		return START_NOT_STICKY;
	}

	@Override
	public void uiSuccess(NetMessageInfo message) {
		VmgAlarmMsgListBean bean = (VmgAlarmMsgListBean) message.responsebean;
		// An empty list returns before the database is opened, and no event is posted.
		if (bean.detail.dataList.isEmpty()) {
			return;
		}
		MessageDb messageDb = new MessageDb();
		messageDb.open(this);
		for (VmgAlarmMsgListBean.DataList data : bean.detail.dataList) {
			MessageInfo info = new MessageInfo();
			// Each row gets the lower-cased user name and the device time at insertion, not a time
			// from the server.
			info.user = MyApplication.getUserPrefs().userName.toLowerCase();
			info.msgType = data.type;
			info.isRead = 0;
			info.msgBody = toMsgBody(data);
			info.localTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
			messageDb.insertMessage(info);
		}
		messageDb.close();
		EventBus.getDefault().post(new MessageAEvent());
	}

	// 消息体：msg 显示的内容，type/objId/name/lpno 消息对象，orderId 用车申请
	private String toMsgBody(VmgAlarmMsgListBean.DataList data) {
		// A field whose value is null is left out of the JSON, because JSONObject.put with a null
		// value removes the key; if a put throws, the fields added so far are still returned.
		JSONObject body = new JSONObject();
		try {
			body.put("msg", data.msg);
			body.put("type", data.type);
			body.put("objId", data.objId);
			body.put("name", data.name);
			body.put("lpno", data.lpno);
			body.put("orderId", data.orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body.toString();
	}

	@Override
	public void uiError(NetMessageInfo message) {
	}

	@Override
	public void uiFailure(NetMessageInfo message) {
	}

	@Override
	public void uiFinish(NetMessageInfo message) {
		stopSelf();
	}

	@Override
	public void interruptNet(String threadName) {
	}
}
