/*
 * Home screen for the vehicle user. Four entries open other activities, and two badges reflect
 * stored messages of types "27" and "28" read from MessageDb. Badges refresh when the view is
 * built, after the my-apply entry is opened, and on every MessageAEvent while the fragment is
 * registered between onCreateView and onDestroyView. Opening the my-apply or notice entry first
 * deletes that type's messages.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.apai.chewutong.R;
import com.tordalia.app.activity.AddVehicleOrderActivity;
import com.tordalia.app.activity.MyApplyCarActivity;
import com.tordalia.app.activity.SettingActivity;
import com.tordalia.app.activity.VehicleTeamNoticeActivity;
import com.tordalia.app.application.AppConfig;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.app.db.MessageDb;
import com.tordalia.app.db.MessageInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用车人首页：申请用车、我的申请、车队公告、设置
 */
public class HomeUserFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout applyCarLayout, myApplyLayout, noticeEntryLayout, settingLayout;
	private LinearLayout noticeLayout, newApplyLayout;
	private MessageDb messageDao;
	private List<MessageInfo> messageRecords;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, the layout's own root LayoutParams are ignored.
		View v = inflater.inflate(R.layout.fragment_home_user, null);
		// initViews runs first because the next two calls use the views it stores.
		initViews(v);
		bindClickListeners();
		refreshBadges();
		EventBus.getDefault().register(this);
		return v;
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	private void refreshBadges() {
		// Each refresh replaces messageDao. clearMessages reuses it, so it relies on refreshBadges
		// having run in onCreateView.
		messageDao = new MessageDb();
		messageDao.open(getActivity());
		messageRecords = messageDao.getMessages("27");
		if (messageRecords != null && messageRecords.size() > 0) {
			newApplyLayout.setVisibility(View.VISIBLE);
		} else {
			newApplyLayout.setVisibility(View.GONE);
		}
		// The apply badge shows for any stored "27" message, while the notice badge counts only
		// unread "28" ones.
		if (messageDao.countUnread("28") > 0) {
			noticeLayout.setVisibility(View.VISIBLE);
		} else {
			noticeLayout.setVisibility(View.GONE);
		}
		messageDao.close();
	}

	private void initViews(View v) {
		applyCarLayout = (RelativeLayout) v.findViewById(R.id.home_user_apply_car);
		myApplyLayout = (RelativeLayout) v.findViewById(R.id.home_user_my_apply);
		noticeEntryLayout = (RelativeLayout) v.findViewById(R.id.home_user_notice);
		settingLayout = (RelativeLayout) v.findViewById(R.id.home_user_setting);
		newApplyLayout = (LinearLayout) v.findViewById(R.id.new_apply);
		noticeLayout = (LinearLayout) v.findViewById(R.id.tv_notice);
	}

	private void bindClickListeners() {
		applyCarLayout.setOnClickListener(this);
		myApplyLayout.setOnClickListener(this);
		noticeEntryLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);

		AppConfig.setClickEffect(applyCarLayout, false);
		AppConfig.setClickEffect(myApplyLayout, false);
		AppConfig.setClickEffect(noticeEntryLayout, false);
		AppConfig.setClickEffect(settingLayout, false);
	}

	public void clearMessages(String type) {
		messageDao.open(getActivity());
		messageDao.deleteMessages(type);
		messageDao.close();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.home_user_apply_car:
			intent.setClass(getActivity(), AddVehicleOrderActivity.class);
			startActivity(intent);
			break;
		case R.id.home_user_my_apply:
			// messageRecords still holds the list loaded before this delete, so its first entry
			// can be read below. Calling refreshBadges first would empty it.
			clearMessages("27");
			if (messageRecords != null && messageRecords.size() > 0) {
				// 最新的用车申请消息
				try {
					// A missing key gives a null extra. Malformed JSON only prints the stack
					// trace, and the activity still opens without the extra.
					JSONObject obj = new JSONObject(messageRecords.get(0).msgBody);
					intent.putExtra("orderId", obj.has("orderId") ? obj.getString("orderId") : null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Reloads after the delete, so the apply badge reflects the emptied list.
			refreshBadges();
			intent.setClass(getActivity(), MyApplyCarActivity.class);
			startActivity(intent);
			break;
		case R.id.home_user_notice:
			// Badges are not reloaded here. The notice badge changes on the next refreshBadges
			// call.
			clearMessages("28");
			intent.setClass(getActivity(), VehicleTeamNoticeActivity.class);
			startActivity(intent);
			break;
		case R.id.home_user_setting:
			intent.setClass(getActivity(), SettingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * EventBus finds this method by its name and calls it on the main thread, so tools see it as
	 * unused.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(MessageAEvent event) {
		refreshBadges();
	}
}
