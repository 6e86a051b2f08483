/*
 * Lists the stored messages of one type, named by the "msgType" intent extra, which also picks the
 * screen title through getReminderTitle. Each reload reads MessageDb into the adapter and sets the
 * footer to the no-message or all-loaded text. showMessagePopup shows one message's text, marks it
 * read and reloads; the clear menu item opens a confirmation dialog, and a MessageAEvent on the
 * EventBus also reloads. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.tordalia.app.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.app.db.MessageDb;
import com.tordalia.app.db.MessageInfo;
import com.tordalia.app.view.MyFootView;
import com.tordalia.oxygen.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class MessageDetailActivity extends BaseActivity {
	private ListView messageListView;
	MessageDetailAdapter messageAdapter;
	private MyFootView footView;
	String msgType;
	/**
	 * Built on first use by getReminderTitle.
	 */
	private HashMap<String, Integer> reminderStringIds;

	/**
	 * Maps a type code to a title resource, e.g. "7" gives car_crash_msg; a code not in the table,
	 * or null, gives no_reminder.
	 */
	private String getReminderTitle(String msgType) {
		if (reminderStringIds == null) {
			reminderStringIds = new HashMap<>();
			reminderStringIds.put("25", R.string.illegal_remind);
			reminderStringIds.put("24", R.string.area_car_reminder);
			reminderStringIds.put("9", R.string.vehicle_dismantling_remind);
			reminderStringIds.put("20", R.string.no_matching_car_reminder);
			reminderStringIds.put("13", R.string.out_of_bounds_to_remind);
			reminderStringIds.put("7", R.string.car_crash_msg);
			reminderStringIds.put("1", R.string.car_trouble_msg);
			reminderStringIds.put("16", R.string.car_insure_msg);
			reminderStringIds.put("2", R.string.maintain_msg);
			reminderStringIds.put("15", R.string.car_yearcheck_msg);
			reminderStringIds.put("8", R.string.low_voltage_msg);
		}
		// The null check comes before unboxing, since get returns null for unknown codes.
		int title = reminderStringIds.get(msgType) == null ? R.string.no_reminder : reminderStringIds.get(msgType);
	    return getResources().getString(title);
	}

	/**
	 * Sets the read status to 1, then reloads the whole list so the item shows its new state.
	 */
	private void markRead(MessageInfo item) {

		MessageDb messageDb = new MessageDb();
		messageDb.open(this);
		messageDb.updateReadStatus(item, 1);
		messageDb.close();
		loadMessages();
	}

	/**
	 * 弹出消息内容，并标记为已读
	 */
	void showMessagePopup(MessageInfo message) {
		// msg stays empty when msgBody is not a JSON object or lacks a "msg" key, since getString
		// then throws JSONException.
		String msg = "";
		try {
			msg = new JSONObject(message.msgBody).getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		View view = getLayoutInflater().inflate(R.layout.message_popup, null);
		((TextView) view.findViewById(R.id.message_popup_title)).setText(getReminderTitle(msgType));
		((TextView) view.findViewById(R.id.message_popup_msg)).setText(msg);
		((TextView) view.findViewById(R.id.message_popup_time)).setText(message.localTime);
		// Full width, content height and focusable, shown centred over the list.
		PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.showAtLocation(messageListView, Gravity.CENTER, 0, 0);
		// Marking read also runs loadMessages, so the list behind the popup is refreshed.
		markRead(message);
	}

	/**
	 * 清空消息的确认对话框
	 */
	private void showClearMessageDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setTitle(R.string.warn_title);
		dialog.setMessage("是否清空消息");
		// Clearing is left to the positive listener, which receives this dialog.
		dialog.setPositiveListener(new MessageDetailDeleteClickListener(this, dialog));

		dialog.show();

	}

	public void loadMessages() {

		MessageDb messageDb = new MessageDb();
		// The list is handed to the adapter before the database is closed at the end.
		messageDb.open(this);
		ArrayList<MessageInfo> messages = messageDb.getMessages(msgType);

		messageAdapter.setItems(messages);
		messageAdapter.notifyDataSetChanged();
		// An empty result shows the no-message footer; anything else shows the all-loaded text.
		if (messages.size() == 0) {
			footView.showMessage(this.getResources().getString(R.string.no_message));
		} else {
			footView.showMessage(this.getResources().getString(R.string.getalldata));
		}
		messageDb.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagelistview);

		messageListView = (ListView) findViewById(R.id.messagelist);
		messageListView.setOnItemClickListener(new MessageDetailItemClickListener(this));
		messageAdapter = new MessageDetailAdapter(this, this);
		footView = new MyFootView(this);
		// The footer is added before setAdapter and is not selectable, so taps on it are not
		// treated as items.
		messageListView.addFooterView(footView, null, false);

		messageListView.setAdapter(messageAdapter);
		// msgType must be read before the title and the first load, which both use it.
		msgType = getIntent().getStringExtra("msgType");
		setActionBarTitle(getReminderTitle(msgType));
		loadMessages();
		// Registered after the first load; onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item id R.id.action_clear_message is what onOptionsItemSelected checks.
		MenuItem add = menu.add(Menu.NONE, R.id.action_clear_message, Menu.NONE, R.string.clear_message);
		MenuItemCompat.setShowAsAction(add, MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls methods named onEventMainThread on the main thread, so the list can be
	 * updated here.
	 */
	public void onEventMainThread(MessageAEvent event) {
		loadMessages();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_clear_message) {
			showClearMessageDialog();
		}
		// The base handler still runs for every item.
		return super.onOptionsItemSelected(item);
	}
}
