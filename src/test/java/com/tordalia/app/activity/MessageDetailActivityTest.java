package com.tordalia.app.activity;

import static com.tordalia.app.activity.MessageIntakeTest.shown;
import static com.tordalia.app.activity.SetNotifyMessageActivityTest.row;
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

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.oxygen.widget.MessageDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {
	static {
		StandIn.server();
	}

	@Test
	public void typesCountUnreadAndOpenNewestFirstOpenMarksReadClearEmptiesTheType() {
		StandIn.fresh();
		SetNotifyMessageActivity reminders = SetNotifyMessageActivityTest.openReminders();
		StandIn.server().store.queueMessage("30001", 1, "粤B12345 水温过高", null);
		MessageIntakeTest.poll(reminders);
		// rows 1 故障提醒 (the seed's fault and the new one), 3 区域用车提醒 (none)
		assertEquals("故障提醒", shown(row(reminders, 1), R.id.msgtype_title));
		assertEquals("2", shown(row(reminders, 1), R.id.msgtype_num));
		assertEquals("", shown(row(reminders, 3), R.id.msgtype_num));
		ListView types = (ListView) reminders.findViewById(R.id.listview);
		types.performItemClick(row(reminders, 1), 1, 1);
		Activity detail = StandIn.next(reminders);
		assertEquals("故障提醒", detail.getActionBar().getTitle().toString());
		ListView list = (ListView) detail.findViewById(R.id.messagelist);
		assertEquals(2, list.getAdapter().getCount() - 1); // and the footer
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("粤B12345 水温过高", shown(newest, R.id.detail));
		assertEquals("粤B12345 发动机故障灯亮，故障码P0300", shown(list.getAdapter().getView(1, null, list), R.id.detail));

		// opening one shows it and marks it read
		list.performItemClick(newest, 0, 0);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("粤B12345 水温过高", shown(popup.getContentView(), R.id.message_popup_msg));
		assertEquals("1", shown(row(reminders, 1), R.id.msgtype_num));

		// clearing asks, then deletes this type only and reloads
		shadowOf(detail).clickMenuItem(R.id.action_clear_message);
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否清空消息", shown(dialog.getWindow().getDecorView(), R.id.message));
		dialog.getConfirmButton().performClick();
		assertEquals(0, list.getAdapter().getCount() - 1);
		assertEquals("暂无消息", shown(detail.getWindow().getDecorView(), R.id.foot_view_text));
		assertEquals("", shown(row(reminders, 1), R.id.msgtype_num));
		assertEquals("1", shown(row(reminders, 0), R.id.msgtype_num));
	}
}
