/*
 * Driver home screen: a set of entries that open driver activities, plus two badges fed by the
 * local message store. refreshBadges reads message type "27" into messageRecords, counts unread
 * type "28", and shows or hides the two badge layouts; it runs when the view is created and again
 * on each MessageAEvent from the EventBus. Tapping the approvals or notice entry deletes that
 * type's messages before opening its screen, and the approvals entry also passes the orderId of
 * the first cached "27" record. Vehicle binding state, read at view creation and updated by
 * ChangeStatusAEvent, picks the label, icon and target screens for the car entries.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.activity.BindVehicleTabActivity;
import com.tordalia.app.activity.DriverOrdersActivity;
import com.tordalia.app.activity.GetOffVehicleActivity;
import com.tordalia.app.activity.LocationDriverServiceMapActivity;
import com.tordalia.app.activity.MyDriveActivity;
import com.tordalia.app.activity.SetNotifyMessageActivity;
import com.tordalia.app.activity.SettingActivity;
import com.tordalia.app.activity.VehicleTeamNoticeActivity;
import com.tordalia.app.application.AppConfig;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.ChangeStatusAEvent;
import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.app.db.MessageDb;
import com.tordalia.app.db.MessageInfo;
import com.tordalia.app.util.AppStateUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.widget.MessageDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDriverFragment extends BaseFragment implements View.OnClickListener {
	private RelativeLayout getCarLayout, settingLayout, myCarLayout, messageWarnLayout;
	private TextView getOffCarText;
	private TextView messageCountText;
	private ImageView carStatusImage;
	private LinearLayout noticeLayout,newApplyLayout;
	private RelativeLayout approveLayout;
	private RelativeLayout driveLayout;
	private RelativeLayout noticeEntryLayout;
	/**
	 * Created again by each refreshBadges and reused by clearMessages, so refreshBadges must run
	 * before any click.
	 */
	private MessageDb messageDao;
	/**
	 * Snapshot from the last refreshBadges. Deleting messages does not change it, so it still
	 * holds the records read before the click.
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
		View v = inflater.inflate(R.layout.fragment_home_driver, null);
		// The badge layouts are looked up before refreshBadges runs, because it sets their
		// visibility.
		messageCountText = (TextView)v.findViewById(R.id.messagecount);
		noticeLayout = (LinearLayout)v.findViewById(R.id.tv_notice);
		newApplyLayout = (LinearLayout)v.findViewById(R.id.new_apply);
		refreshBadges();
		EventBus.getDefault().register(this);
		initViews(v);
		bindClickListeners();
		return v;
	}

	@Override
	public void onDestroyView() {
	 super.onDestroyView();
	 // Pairs with the registration in onCreateView, so each created view is registered once and a
	 // destroyed view gets no events.
	 EventBus.getDefault().unregister(this);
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
	
	private void initViews(View v) {
		getCarLayout = (RelativeLayout) v
				.findViewById(R.id.home_driver_get_car_layout);
		settingLayout = (RelativeLayout) v
				.findViewById(R.id.home_driver_setting_layout);
		myCarLayout = (RelativeLayout) v
				.findViewById(R.id.home_driver_my_car_layout);
		messageWarnLayout = (RelativeLayout) v
				.findViewById(R.id.home_driver_message_warn_layout);
		carStatusImage = (ImageView)v.findViewById(R.id.driver_show_car_status_image);
		approveLayout = (RelativeLayout)v.findViewById(R.id.home_driver_approve);
		driveLayout = (RelativeLayout) v.findViewById(R.id.home_drive);
		noticeEntryLayout = (RelativeLayout)v.findViewById(R.id.home_driver_notice);

		AppConfig.setClickEffect(getCarLayout, false);
		AppConfig.setClickEffect(settingLayout, false);
		AppConfig.setClickEffect(myCarLayout, false);
		AppConfig.setClickEffect(messageWarnLayout, false);

		getOffCarText = (TextView) v.findViewById(R.id.get_off_car);
		// Binding state sets the label and icon once here; later changes arrive as
		// ChangeStatusAEvent.
		if(AppStateUtils.isBound()){
			getOffCarText.setText(getResources().getString(R.string.get_off_car));
			carStatusImage.setImageResource(R.drawable.icon_car_member_on);
		}else{
			getOffCarText.setText(getResources().getString(R.string.get_car));
			carStatusImage.setImageResource(R.drawable.icon_car_member_off);
		}

	}

	private void bindClickListeners() {
		getCarLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		myCarLayout.setOnClickListener(this);
		messageWarnLayout.setOnClickListener(this);
		approveLayout.setOnClickListener(this);
		driveLayout.setOnClickListener(this);
		noticeEntryLayout.setOnClickListener(this);
	}
	/**
	 * Uses the store created by refreshBadges; badges are not recomputed here, so they stay as
	 * shown until the next refreshBadges.
	 */
	public void clearMessages(String type) {
		messageDao.open(getActivity());
		messageDao.deleteMessages(type);
		messageDao.close();
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		if (v == getCarLayout) {
			// Bound drivers go to the get-off screen and unbound drivers to binding.
			if (AppStateUtils.isBound()) {
				intent.setClass(getActivity(), GetOffVehicleActivity.class);
			}else {
				intent.setClass(getActivity(), BindVehicleTabActivity.class);
			}
			startActivity(intent);
		} else if (v == settingLayout) {
			intent.setClass(getActivity(), SettingActivity.class);
			startActivity(intent);
		} else if (v == myCarLayout) {
			if (AppStateUtils.isBound()) {
				intent.setClass(getActivity(), LocationDriverServiceMapActivity.class);
				 intent.putExtra("deptId", MyApplication.getUserPrefs().deptId);
				 intent.putExtra("vehicleName",MyApplication.getUserPrefs().bindLpno);
				startActivity(intent);
			}else {
				// Unbound drivers get a dialog instead; its positive listener receives the dialog
				// itself.
				MessageDialog dialog = new MessageDialog(getActivity());
				dialog.setTitle(R.string.warn_title);
				dialog.setMessage(getString(R.string.dialog_msg));
				dialog.setPositiveListener(new BindVehicleDialogListener(this,dialog));
				dialog.show();
			}
		} else if (v == messageWarnLayout) {
			intent.setClass(getActivity(), SetNotifyMessageActivity.class);
			startActivity(intent);
		} else if (v==approveLayout) {
			// The first cached record counts as the newest. A body without "orderId" puts a null
			// extra, and a body that fails to parse leaves the extra out; DriverOrdersActivity
			// opens in every case.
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
			intent.setClass(getActivity(), DriverOrdersActivity.class);
			startActivity(intent);
		}else if (v==driveLayout) {
			intent.setClass(getActivity(), MyDriveActivity.class);
			startActivity(intent);
		}else if (v==noticeEntryLayout) {
			clearMessages("28");
			intent.setClass(getActivity(), VehicleTeamNoticeActivity.class);
			startActivity(intent);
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
	
	@SuppressWarnings("unused")
	public void onEventMainThread(ChangeStatusAEvent event) {
		// Status 1 shows the bound look and 0 the unbound one; any other value leaves the screen
		// unchanged.
		if(event.getStatus() == 1){
			getOffCarText.setText(getResources().getString(R.string.get_off_car));
			carStatusImage.setImageResource(R.drawable.icon_car_member_on);
		}else if(event.getStatus() == 0){
			getOffCarText.setText(getResources().getString(R.string.get_car));
			carStatusImage.setImageResource(R.drawable.icon_car_member_off);
		}
		
	}

}
