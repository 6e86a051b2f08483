/*
 * Shows one row per notification type with its unread count, and offers an edit mode in which each
 * type's reminder flag can be changed and sent to the server. The list is the static serviceItems:
 * loadServiceItems rebuilds it from a role check, and refreshStatus fills in unread counts from
 * MessageDb. Entering edit mode requests the server's current flags, which uiSuccess copies into
 * each item and into originalRemindFlags as the baseline. Leaving edit mode posts only the items
 * whose flag now differs from that baseline. A failed save restores the baseline, and a
 * MessageAEvent rebuilds the list only outside edit mode.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.app.bean.NotifyMessageBean;
import com.tordalia.app.bean.NotifyMessageBean.NotifyMessage;
import com.tordalia.app.db.MessageDb;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.AppStateUtils;
import com.tordalia.oxygen.net.NetMessageInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetNotifyMessageActivity extends BaseActivity {
    /**
     * Static, so the list outlives this screen and is shared by every instance. Each rebuild
     * clears and refills it in place, and its index order must stay aligned with
     * originalRemindFlags.
     */
    public static ArrayList<MessageType> serviceItems = new ArrayList<MessageType>();
    private ListView listView;
    MessageTypeAdapter adapter;
    /**
     * True while the menu item shows the save title; it decides whether a MessageAEvent may
     * rebuild the list and which title the menu is built with.
     */
    boolean editMode = false;
    // 记录进入时的提醒状态
    private int[] originalRemindFlags;

    private void initViews() {
        setActionBarTitleRes(R.string.message_warn);
        listView = (ListView) findViewById(R.id.listview);
    }

    private void setupList() {
        adapter = new MessageTypeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NotifyMessageItemClickListener(this));
        // Must run after the adapter is assigned, because refreshStatus ends by notifying it.
        refreshStatus();
    }

    private void setupExtras() {
    }

    /**
     * 判断提醒开关是否未发生变化
     */
    private boolean isRemindUnchanged() {
        // Snapshot of the current checked values in list order, so they can be compared index by
        // index with the baseline.
        int[] currentFlags = new int[serviceItems.size()];
        for (int i = 0; i < serviceItems.size(); i++) {
            currentFlags[i] = serviceItems.get(i).checked;
        }
        // Arrays.equals is true only when the lengths match and every element is equal; a baseline
        // of [0,1,0] against a current [0,1,0] skips the request entirely.
        return Arrays.equals(originalRemindFlags, currentFlags);
    }

    /**
     * 仅提交发生变化的项
     */
    private void saveRemindConfig() {
        // When nothing changed there is no request and no toast.
        if (isRemindUnchanged()) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < serviceItems.size(); i++) {
                MessageType itemBean = serviceItems.get(i);
                // 只提交发生变化的项
                if (itemBean.checked != originalRemindFlags[i]) {
                    // With a baseline of [0,1,0] and a current [1,1,0], only one entry is built:
                    // the first item's msgType as serviceId, with isRemind 1.
                    JSONObject remindJsonObject = new JSONObject();
                    remindJsonObject.put("serviceId", itemBean.msgType);
                    remindJsonObject.put("isRemind", itemBean.checked);
                    array.put(remindJsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException only ends the loop early; the entries built so far are still posted. The
        // reply comes back under the thread name "userRemindCfg".
        postRequest("userRemindCfg", PackagePostData.userRemindCfg(MyApplication.getUserPrefs().userId, array),
                NotifyMessageBean.class);
    }

    private void loadServiceItems() {
        // Clearing first stops the static list from growing on each refresh.
        serviceItems.clear();
        // The role check picks one of two fixed lists: eleven types in this branch, and four in
        // the other. Every id in the shorter list also appears in the longer one.
        if (AppStateUtils.isNotDriverOrTransport()) {
            // 非驾驶员或者非运输端的提示
            serviceItems.add(new MessageType(this, "7", R.string.car_crash_msg));
            serviceItems.add(new MessageType(this, "1", R.string.car_trouble_msg));
            serviceItems.add(new MessageType(this, "8", R.string.low_voltage_msg));

            serviceItems.add(new MessageType(this, "24", R.string.area_car_reminder));
            serviceItems.add(new MessageType(this, "25", R.string.illegal_remind));
            serviceItems.add(new MessageType(this, "13", R.string.out_of_bounds_to_remind));

            serviceItems.add(new MessageType(this, "16", R.string.car_insure_msg));
            serviceItems.add(new MessageType(this, "2", R.string.maintain_msg));
            serviceItems.add(new MessageType(this, "15", R.string.car_yearcheck_msg));

            serviceItems.add(new MessageType(this, "9", R.string.vehicle_dismantling_remind));
            serviceItems.add(new MessageType(this, "20", R.string.no_matching_car_reminder));
        } else {
            // 驾驶员端或者是运输端的提醒
            serviceItems.add(new MessageType(this, "7", R.string.car_crash_msg));
            serviceItems.add(new MessageType(this, "1", R.string.car_trouble_msg));
            serviceItems.add(new MessageType(this, "8", R.string.low_voltage_msg));
            serviceItems.add(new MessageType(this, "9", R.string.vehicle_dismantling_remind));
        }

        // 初始化原始提醒状态数组
        originalRemindFlags = new int[serviceItems.size()];
    }

    /**
     * 未读计数提取
     */
    public void refreshStatus() {
        loadServiceItems();
        // Rebuilding the list also leaves edit mode, and the baseline array created in
        // loadServiceItems is all zeros until the next query fills it.
        editMode = false;
        MessageDb messageDb = new MessageDb();
        messageDb.open(this);
        for (int i = 0, size = serviceItems.size(); i < size; i++) {
            MessageType item = serviceItems.get(i);
            // The database is opened once for the whole loop, queried once per type, and closed
            // after the loop.
            item.unreadCount = messageDb.countUnread(item.msgType);
        }
        messageDb.close();
        // Rows are redrawn after all counts are filled, so each row shows its fresh unread number.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取提醒项设置
     */
    public void queryRemindConfig() {
        // The progress indicator is keyed by the same thread name as the request; uiSuccess
        // dismisses it when the query result arrives.
        showProgressMessage("queryUserRemindCfg");
        postRequest("queryUserRemindCfg",
                PackagePostData.queryUserRemindCfg(MyApplication.getUserPrefs().userId),
                NotifyMessageBean.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_message);
        initViews();
        setupList();
        setupExtras();
        // Registering lets onEventMainThread receive MessageAEvent on the main thread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title reflects editMode at the moment the menu is built; later switches rename the
        // item in onOptionsItemSelected instead.
        MenuItem item = editMode ? menu.add(Menu.NONE, R.id.action_switchflag, Menu.NONE, R.string.switchsave) : menu.add(
                Menu.NONE, R.id.action_switchflag, Menu.NONE, R.string.switchflag);
        // 菜单项显示在操作栏
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(MessageAEvent aEvent) {
        if (!editMode) {
            setupList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_switchflag) {
            // The mode is flipped first, so the branch below acts on the new mode: entering edit
            // mode loads the flags, and leaving it saves them.
            editMode = !editMode;
            if (editMode) {
                item.setTitle(R.string.switchsave);
                // 切换模式后获取最新的提醒设置
                queryRemindConfig();
            } else {
                item.setTitle(R.string.switchflag);
                // 值改变后保存
                saveRemindConfig();
            }
            // Redraws the rows so they show the new mode right away.
            adapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        // Only a failed save is undone here; a failed query leaves the items as they are.
        if ("userRemindCfg".equals(netMessageInfo.threadName)) {
            // 恢复原状
            for (int i = 0; i < serviceItems.size(); i++) {
                // Puts every item back to the flag recorded by the last query, so the rows match
                // what the server last reported.
                serviceItems.get(i).checked = originalRemindFlags[i];
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {

        if ("queryUserRemindCfg".equals(netMessageInfo.threadName)) {
            dismissHud();
            // The server list may come in any order and may leave out some types.
            ArrayList<NotifyMessage> cfgList = ((NotifyMessageBean) netMessageInfo.responsebean).detail.cfgList;
            for (int i = 0; i < serviceItems.size(); i++) {
                MessageType itemBean = serviceItems.get(i);
                // An item with no matching entry in cfgList ends up with 0; if several entries
                // share a serviceId, the last one wins.
                itemBean.checked = 0; // 默认不提醒
                for (NotifyMessage cfgBean : cfgList) {
                    if (itemBean.msgType.equals(cfgBean.serviceId)) {
                        itemBean.checked = cfgBean.isRemind;
                    }
                }
                // 记录原始值
                originalRemindFlags[i] = itemBean.checked;
            }
            adapter.notifyDataSetChanged();
        } else if ("userRemindCfg".equals(netMessageInfo.threadName)) {
            // A successful save only shows a toast.
            Toast.makeText(this, R.string.savesuccess, Toast.LENGTH_SHORT).show();
        }
    }
}
