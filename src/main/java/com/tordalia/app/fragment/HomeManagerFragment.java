/*
 * Manager home screen: eight entries open management activities, and two badges show stored
 * messages. initViews finds every view, including the badge layouts, before refreshBadges reads
 * message type "27" into messageRecords and counts unread type "28". While the view exists, each
 * MessageAEvent from the EventBus reruns refreshBadges. onClick dispatches on the view id. The
 * management entry deletes type "27" messages and forwards the orderId of the first cached record,
 * and the announcement entry deletes type "28" messages before opening its screen.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.apai.chewutong.R;
import com.tordalia.app.activity.FenceListActivity;
import com.tordalia.app.activity.LocationServiceMapActivity;
import com.tordalia.app.activity.OrdersManagementActivity;
import com.tordalia.app.activity.SettingActivity;
import com.tordalia.app.activity.StatisticsObjectActivity;
import com.tordalia.app.activity.UserCarManagerActivity;
import com.tordalia.app.activity.VehicleSearchActivity;
import com.tordalia.app.activity.VehicleTeamNoticeActivity;
import com.tordalia.app.application.AppConfig;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.app.db.MessageDb;
import com.tordalia.app.db.MessageInfo;
import com.tordalia.oxygen.net.NetMessageInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeManagerFragment extends BaseFragment implements View.OnClickListener{

	private RelativeLayout managementLayout,locationServiceLayout,carSearchLayout,announcementLayout,messageWarnLayout,settingLayout,feeStatisticsLayout,electricFenceLayout;
	private LinearLayout noticeLayout,newApplyLayout;
	/**
	 * Created again by each refreshBadges and reused by clearMessages, so refreshBadges must run
	 * before any click.
	 */
	private MessageDb messageDao;
	/**
	 * Snapshot from the last refreshBadges; deleting type "27" messages does not change it.
	 */
	private List<MessageInfo> messageRecords;

	@Override
	public void uiSuccess(NetMessageInfo msgInfo) {
		super.uiSuccess(msgInfo);
	}
	
	@Override
	public void uiError(NetMessageInfo msgInfo) {
		super.uiError(msgInfo);
	}
	
	@Override
	public void uiFailure(NetMessageInfo msgInfo) {
		super.uiFailure(msgInfo);
	}
	
	@Override
	public void uiFinish(NetMessageInfo msgInfo) {
		super.uiFinish(msgInfo);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home_manager, null);
		// initViews must come first, because refreshBadges sets the visibility of the badge
		// layouts found there.
		initViews(v);
		bindClickListeners();
		refreshBadges();
		EventBus.getDefault().register(this);
		return v;
	}

	@Override
	public void onDestroyView() {
		// Unregisters before the superclass call, pairing with the registration in onCreateView.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	private void refreshBadges() {
		messageDao = new MessageDb();
		messageDao.open(getActivity());
		messageRecords = messageDao.getMessages("27");
		// The apply badge shows when any type "27" record exists, read or not; the notice badge
		// shows only while type "28" has unread records.
		if (messageRecords!=null && messageRecords.size()>0) {
			newApplyLayout.setVisibility(View.VISIBLE);
		}else {
			newApplyLayout.setVisibility(View.GONE);
		}
		if (messageDao.countUnread("28")>0) {
			noticeLayout.setVisibility(View.VISIBLE);
		}else {
			noticeLayout.setVisibility(View.GONE);
		}
		
		messageDao.close();
	}
	public void initViews(View v) {
		electricFenceLayout = (RelativeLayout) v.findViewById(R.id.home_elec_fence);
		feeStatisticsLayout = (RelativeLayout) v.findViewById(R.id.home_total_fee_statistics);
		messageWarnLayout = (RelativeLayout) v.findViewById(R.id.home_message_warn);
		carSearchLayout = (RelativeLayout) v
				.findViewById(R.id.home_linear_car_search);
		locationServiceLayout = (RelativeLayout) v
				.findViewById(R.id.home_linear_location_service);
		settingLayout = (RelativeLayout) v.findViewById(R.id.home_linear_setting);
		announcementLayout = (RelativeLayout) v.findViewById(R.id.home_announcement);
		managementLayout = (RelativeLayout) v.findViewById(R.id.home_linear_management);
		newApplyLayout = (LinearLayout)v.findViewById(R.id.new_apply);
		noticeLayout = (LinearLayout)v.findViewById(R.id.tv_notice);
	}

	public void bindClickListeners() {
		carSearchLayout.setOnClickListener(this);
		locationServiceLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		messageWarnLayout.setOnClickListener(this);
		feeStatisticsLayout.setOnClickListener(this);
		electricFenceLayout.setOnClickListener(this);
		announcementLayout.setOnClickListener(this);
		managementLayout.setOnClickListener(this);
		
		AppConfig.setClickEffect(carSearchLayout, false);
		AppConfig.setClickEffect(locationServiceLayout, false);
		AppConfig.setClickEffect(settingLayout, false);
		AppConfig.setClickEffect(messageWarnLayout, false);
		AppConfig.setClickEffect(feeStatisticsLayout, false);
		AppConfig.setClickEffect(electricFenceLayout, false);
		AppConfig.setClickEffect(announcementLayout, false);
		AppConfig.setClickEffect(managementLayout, false);
	}
	
	/**
	 * Uses the store created by refreshBadges; badges are not recomputed here and stay as shown
	 * until the next refreshBadges.
	 */
	public void clearMessages(String type) {
		messageDao.open(getActivity());
		messageDao.deleteMessages(type);
		messageDao.close();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Dispatch is by resource id, so only the ids listed below open a screen; any other id
		// falls through to default.
		switch (v.getId()) {
		case R.id.home_elec_fence:
			intent.setClass(getActivity(), FenceListActivity.class);
			startActivity(intent);
			break;
		case R.id.home_linear_car_search:
			intent.setClass(getActivity(), VehicleSearchActivity.class);
			startActivity(intent);
			break;
		case R.id.home_linear_location_service:
			intent.setClass(getActivity(), LocationServiceMapActivity.class);
			startActivity(intent);
			break;
		case R.id.home_linear_setting:
			intent.setClass(getActivity(), SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.home_linear_management:
			// Messages are deleted first, but the cached snapshot taken before the deletion still
			// supplies the newest record. A missing "orderId" puts a null extra, and a parse
			// failure leaves it out; OrdersManagementActivity opens either way.
			clearMessages("27");
			if (messageRecords == null||messageRecords.size()==0) {
				//no message
			}else {
				//get the newest
				String msgBody = messageRecords.get(0).msgBody;
				JSONObject obj;
				try {
					obj = new JSONObject(msgBody);
					String orderId = obj.has("orderId")?obj.getString("orderId"):null;
					intent.putExtra("orderId", orderId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			intent.setClass(getActivity(), OrdersManagementActivity.class);
			startActivity(intent);
			break;
		// The message-warning entry opens UserCarManagerActivity.
		case R.id.home_message_warn:
			intent.setClass(getActivity(), UserCarManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.home_announcement:
			clearMessages("28");
			intent.setClass(getActivity(), VehicleTeamNoticeActivity.class);
			startActivity(intent);
			break;
		case R.id.home_total_fee_statistics:
			intent.setClass(getActivity(), StatisticsObjectActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * EventBus calls methods named onEventMainThread by reflection on the main thread, hence the
	 * unused suppression.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(MessageAEvent event){
		refreshBadges();
	}

}
