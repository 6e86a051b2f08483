/*
 * Settings menu made of rows that open other screens, share text or confirm logout, plus a badge
 * showing the total unread message count. The badge sums MessageDb unread counts over a fixed set
 * of type ids and is hidden when that sum is not positive. It is recomputed on creation and on
 * every MessageAEvent. Because the activity registers with registerSticky, it also receives a
 * sticky event posted before the screen opened.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.app.db.MessageDb;
import com.tordalia.app.util.AppStateUtils;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.widget.MessageDialog;

import de.greenrobot.event.EventBus;

/**
 * A single onClick serves every row, switching on the clicked view's id.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView messageCountView;
    private RelativeLayout notifyMessageLayout;
    private RelativeLayout manageUserLayout;
    private RelativeLayout changeUserLayout;
    private RelativeLayout sharePushLayout;
    private RelativeLayout buyDeviceLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout serviceRuleLayout;
    private RelativeLayout complaintLayout;

    private void initViews() {
        notifyMessageLayout = (RelativeLayout) findViewById(R.id.set_notify_message);
        manageUserLayout = (RelativeLayout) findViewById(R.id.set_manage_user);
        changeUserLayout = (RelativeLayout) findViewById(R.id.set_change_user);
        sharePushLayout = (RelativeLayout) findViewById(R.id.set_share_push);
        buyDeviceLayout = (RelativeLayout) findViewById(R.id.set_buy_device);
        helpLayout = (RelativeLayout) findViewById(R.id.set_help);
        aboutLayout = (RelativeLayout) findViewById(R.id.set_about);
        serviceRuleLayout = (RelativeLayout) findViewById(R.id.set_service_rule);
        complaintLayout = (RelativeLayout) findViewById(R.id.set_complaint_proposals);
        messageCountView = (TextView) findViewById(R.id.messagecount);

        // Uses the same role check as the notification list; when the check fails, the
        // notification row is hidden and cannot be tapped.
        if (AppStateUtils.isNotDriverOrTransport()) {
            notifyMessageLayout.setVisibility(View.VISIBLE);
        } else {
            notifyMessageLayout.setVisibility(View.GONE);
        }
    }

    private void refreshMessageCount() {
        // The title is set here along with the badge, so every refresh sets it again.
        setActionBarTitleRes(R.string.setting);
        // getUnreadCount runs again for the text, so each refresh opens the database twice. A
        // value of -1 means the badge is hidden.
        if (getUnreadCount() != -1) {
            messageCountView.setText(getUnreadCount() + "");
            messageCountView.setVisibility(View.VISIBLE);
        } else {
            messageCountView.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        notifyMessageLayout.setOnClickListener(this);
        manageUserLayout.setOnClickListener(this);
        changeUserLayout.setOnClickListener(this);
        sharePushLayout.setOnClickListener(this);
        buyDeviceLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        serviceRuleLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);
    }

    /**
     * Returns the total for the eleven type ids, which are the same ids as the longer list in
     * SetNotifyMessageActivity. It returns -1 when the total is 0 or less: counts of 2 and 3 with
     * all others 0 give 5, while all zeros give -1.
     */
    public int getUnreadCount() {
        MessageDb messageDb = new MessageDb();
        messageDb.open(this);
        int unreadCount = messageDb.countUnread("7")
                + messageDb.countUnread("1")
                + messageDb.countUnread("8")
                + messageDb.countUnread("24")
                + messageDb.countUnread("25")
                + messageDb.countUnread("13")
                + messageDb.countUnread("16")
                + messageDb.countUnread("2")
                + messageDb.countUnread("15")
                + messageDb.countUnread("9")
                + messageDb.countUnread("20");
        messageDb.close();
        return unreadCount > 0 ? unreadCount : -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_notify_message:
                // intent is declared in this case and reused by the later cases, which Java allows
                // because all cases share the switch's scope.
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), SetNotifyMessageActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.set_manage_user:
                intent = new Intent(SettingActivity.this, ModifUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.set_share_push:
                String shareText = MyApplication.getShareMessage();
                // The share text is read from MyApplication, which SplashActivity sets from the
                // init response's smsMsg.
                CommonUtils.share(this, getString(R.string.share), null, shareText);
                break;
            case R.id.set_buy_device:
                intent = new Intent(this, WebViewActivity.class);
                // Two rows open the same WebViewActivity and are told apart only by the category
                // extra: 2 here, and 1 for the service rule row.
                intent.putExtra("category", 2);
                startActivity(intent);
                break;
            case R.id.set_help:
                intent = new Intent(this, HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.set_about:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.set_service_rule:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("category", 1);
                startActivity(intent);
                break;
            case R.id.set_complaint_proposals:
                intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.set_change_user:
                // Logout is not run directly; LogoutClickListener is attached to the dialog's
                // positive button and also receives the dialog itself.
                MessageDialog dialog = new MessageDialog(this);
                dialog.setTitle(R.string.warn_title);
                dialog.setMessage(R.string.tip_logout);
                dialog.setPositiveListener(new LogoutClickListener(this, dialog));
                dialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
        refreshMessageCount();
        bindListeners();
        // registerSticky also delivers the latest sticky MessageAEvent at once, so the badge
        // catches an event posted before this screen existed.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(MessageAEvent aEvent) {
        // Any MessageAEvent, whatever it carries, triggers a full recount.
        refreshMessageCount();
    }
}
