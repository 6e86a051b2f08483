/*
 * Hosts approval management as five tabs in a FragmentTabHost. Each tab is backed by
 * BeforeApproveFragment with no arguments and differs from the others only by its tag. When the
 * screen is started with an "orderId" extra, it fetches that order. A status of "5" switches to
 * the fifth tab, and any other status opens OrderOperationActivity for the order. Destroying the
 * screen posts a MessageAEvent on the default EventBus.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.app.bean.VehicleOrderInfoBean;
import com.tordalia.app.fragment.BeforeApproveFragment;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

import de.greenrobot.event.EventBus;

/**
 * 审批管理
 */
public class OrdersManagementActivity extends BaseActivity {
    public FragmentTabHost tabHost;
    /**
     * Reused as a holding variable. Each createTabIndicator call makes a new view, so earlier tabs
     * keep their own indicator.
     */
    private View tabIndicator;

    /**
     * Inflated without a parent, so every tab gets its own indicator view; setTextSize with a bare
     * number is in scaled pixels.
     */
    private View createTabIndicator(String indicator) {
        View view = getLayoutInflater().inflate(R.layout.tab_window, null);
        TextView text = (TextView) view.findViewById(R.id.tab_window_text);
        text.setTextSize(14);
        text.setText(indicator);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_management);
        setActionBarTitleRes(R.string.order_manage);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab. Tab fragments are placed in the realtabcontent
        // container.
        tabHost.setup(getApplicationContext(), getSupportFragmentManager(), R.id.realtabcontent);

        tabIndicator = createTabIndicator(getString(R.string.before_approve));
        tabHost.addTab(tabHost.newTabSpec("beforeApprove").setIndicator(tabIndicator), BeforeApproveFragment.class, null);

        tabIndicator = createTabIndicator(getString(R.string.pass_approve));
        tabHost.addTab(tabHost.newTabSpec("passApprove").setIndicator(tabIndicator), BeforeApproveFragment.class, null);

        tabIndicator = createTabIndicator(getString(R.string.excuting));
        tabHost.addTab(tabHost.newTabSpec("executing").setIndicator(tabIndicator), BeforeApproveFragment.class, null);

        tabIndicator = createTabIndicator(getString(R.string.completed));
        tabHost.addTab(tabHost.newTabSpec("complete").setIndicator(tabIndicator), BeforeApproveFragment.class, null);

        tabIndicator = createTabIndicator(getString(R.string.canceled));
        tabHost.addTab(tabHost.newTabSpec("cancel").setIndicator(tabIndicator), BeforeApproveFragment.class, null);

        String orderId = getIntent().getStringExtra("orderId");
        // A missing or empty extra skips the request, and the first tab stays selected.
        if (!TextUtils.isEmpty(orderId)) {
            postRequest("vehicleOrderInfo", PackagePostData.vehicleOrderInfo(orderId), VehicleOrderInfoBean.class);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destruction, after super.onDestroy, whether or not anything was
        // approved.
        EventBus.getDefault().post(new MessageAEvent());
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        super.uiError(netMessageInfo);
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
    }

    @Override
    public void uiFinish(NetMessageInfo netMessageInfo) {
        super.uiFinish(netMessageInfo);
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        super.uiSuccess(netMessageInfo);
        if ("vehicleOrderInfo".equals(netMessageInfo.threadName)) {
            VehicleOrderInfoBean infoBean = (VehicleOrderInfoBean) netMessageInfo.responsebean;
            if ("5".equals(infoBean.detail.status)) {
                // Index 4 is the fifth tab added, the one tagged "cancel".
                tabHost.setCurrentTab(4);
            } else {
                Intent intent = new Intent(this, OrderOperationActivity.class);
                intent.putExtra("orderId", infoBean.detail.orderId);
                startActivity(intent);
            }
        }
    }

}
