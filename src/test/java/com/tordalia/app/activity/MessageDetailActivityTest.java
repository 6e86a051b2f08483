package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.oxygen.widget.MessageDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {
	static {
		StandIn.server();
	}

	private static String text(View v, int id) {
		TextView t = (TextView) v.findViewById(id);
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
	}

	@Test
	public void newestFirstOpenMarksReadClearEmptiesTheType() {
		StandIn.fresh();
		SetNotifyMessageActivity reminders = SetNotifyMessageActivityTest.openReminders();
		StandIn.server().store.queueMessage("30001", 1, "粤B12345 水温过高", null);
		MessageIntakeTest.poll(reminders);
		ListView types = (ListView) reminders.findViewById(R.id.listview);
		types.performItemClick(SetNotifyMessageActivityTest.row(reminders, 1), 1, 1);
		Activity detail = StandIn.next(reminders);
		assertEquals("故障提醒", detail.getActionBar().getTitle().toString());
		ListView list = (ListView) detail.findViewById(R.id.messagelist);
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("粤B12345 水温过高", text(newest, R.id.detail));
		assertEquals("粤B12345 发动机故障灯亮，故障码P0300", text(list.getAdapter().getView(1, null, list), R.id.detail));
		assertEquals("2", text(SetNotifyMessageActivityTest.row(reminders, 1), R.id.msgtype_num));

		// opening one shows it and marks it read
		list.performItemClick(newest, 0, 0);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("粤B12345 水温过高", text(popup.getContentView(), R.id.message_popup_msg));
		assertEquals("1", text(SetNotifyMessageActivityTest.row(reminders, 1), R.id.msgtype_num));

		// clearing asks, then deletes this type only and reloads
		shadowOf(detail).clickMenuItem(R.id.action_clear_message);
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否清空消息", text(dialog.getWindow().getDecorView(), R.id.message));
		dialog.getConfirmButton().performClick();
		assertEquals(0, list.getAdapter().getCount() - 1);
		assertEquals("暂无消息", text(detail.getWindow().getDecorView(), R.id.foot_view_text));
		assertEquals("", text(SetNotifyMessageActivityTest.row(reminders, 1), R.id.msgtype_num));
		assertEquals("1", text(SetNotifyMessageActivityTest.row(reminders, 0), R.id.msgtype_num));
	}
}
