/*
 * Shows the cost detail of one "other fee" item. newInstance stores the item under "dataDetail",
 * and onAttach reads it back. onActivityCreated posts the same "alarmCostInfo" request the
 * insurance detail screen uses, keyed by the item's recUid and the user's corp and dept ids.
 * uiSuccess hands the returned AlarmCostInfoBean to showCostInfo, which fills six fixed text views
 * with no rows to switch.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.AlarmCostInfoBean;
import com.tordalia.app.bean.OtherCarCostListBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;

public class CarDetailOtherFeeFragment extends BaseFragment {

    private OtherCarCostListBean.OtherFee otherFee;
    private TextView carCodeText;
    private TextView faultTimeText;
    private TextView departmentText;
    private TextView responsibilityText;
    private TextView costReasonText;
    private TextView costNoText;
    private AlarmCostInfoBean costInfo;
    private String vehicleId;

    /**
     * The "dataDetail" key must match the one onAttach reads.
     */
    public static CarDetailOtherFeeFragment newInstance(OtherCarCostListBean.OtherFee otherFee) {
        CarDetailOtherFeeFragment fragment = new CarDetailOtherFeeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataDetail", otherFee);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void bindViews(View rootView) {
        carCodeText = (TextView)rootView.findViewById(R.id.fault_car_code);
        faultTimeText = (TextView)rootView.findViewById(R.id.fault_time_text);
        departmentText = (TextView)rootView.findViewById(R.id.fault_department);
        responsibilityText = (TextView)rootView.findViewById(R.id.responsbility_people);
        costReasonText = (TextView)rootView.findViewById(R.id.cost_reason_text);
        costNoText = (TextView)rootView.findViewById(R.id.cost_no_add_text);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is posted only after onCreateView has bound the text views that showCostInfo
        // writes to.
        loadAlarmCostInfo();
    }

    public void loadAlarmCostInfo() {
        String threadName = "alarmCostInfo";
        showProgressHud(threadName);
        String params = PackagePostData.alarmCostInfoFromNet(otherFee.recUid, MyApplication.getUserPrefs().corpId, MyApplication.getUserPrefs().deptId);
        postRequest(threadName, params, AlarmCostInfoBean.class);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Filled only when the fragment was created through newInstance; loadAlarmCostInfo later
        // reads its recUid.
        otherFee = (OtherCarCostListBean.OtherFee)getArguments().getSerializable("dataDetail");
        vehicleId = otherFee.vehicleId;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_detail_other_fee, null);
        bindViews(rootView);
        return rootView;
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
        // Here the base success handling runs before the views are filled.
        super.uiSuccess(netMessageInfo);
        costInfo = (AlarmCostInfoBean)netMessageInfo.responsebean;
        showCostInfo(costInfo);
    }
    public void showCostInfo(AlarmCostInfoBean costInfo) {
        carCodeText.setText(costInfo.detail.lpno);
        faultTimeText.setText(costInfo.detail.processTime);
        // The department row falls back to corpName when deptName is empty or a dash.
        if(CommonUtils.isEmptyOrDash(costInfo.detail.deptName)){
            departmentText.setText(costInfo.detail.corpName);
        }else{
            departmentText.setText(costInfo.detail.deptName);
        }
        responsibilityText.setText(costInfo.detail.personInCharge);
        costReasonText.setText(costInfo.detail.costReason);
        // The cost is shown through the category_value format string.
        costNoText.setText(String.format(getResources().getString(R.string.category_value), costInfo.detail.cost));
    }
}
