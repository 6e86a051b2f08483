/*
 * Shows the cost detail of one insurance-audit alarm item. newInstance packs the item and a detail
 * type into the arguments, and onAttach unpacks them into fields, feeType and detailType among
 * them. bindViews reads those fields to choose which rows are visible and which label the
 * current-fee row gets, so onAttach must run before onCreateView. onActivityCreated then posts an
 * "alarmCostInfo" request keyed by the item's recUid and the user's corp and dept ids. uiSuccess
 * fills the bound text views from the returned AlarmCostInfoBean.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.AlarmCostInfoBean;
import com.tordalia.app.bean.InsuranceAuditAlarmListBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;

public class CarDetailInsureFragment extends BaseFragment {

    /**
     * Item read back from the "dataDetail" argument: its recUid keys the cost request and its
     * feeType drives which rows are shown.
     */
    private InsuranceAuditAlarmListBean.InsurancDataBean insuranceData;
    private AlarmCostInfoBean costInfo;
    private String vehicleId;
    private TextView carCodeText;
    private TextView departmentText;
    private TextView checkTimeText;
    private TextView lastFeeText;
    private TextView dealPeopleText;
    private TextView timeToCheckText;
    private TextView lastKiloText;
    private TextView nextInsureKiloText;
    private TextView lastInsureFeeText;
    /**
     * Copied from insuranceData.feeType and compared as the strings "8", "9" and "10"; bindViews
     * calls equals on it, so it must be non-null by the time the view is created.
     */
    private String feeType;
    /**
     * Read from "detail_type"; the value 2 hides the last-fee and operator rows and leaves the
     * current-fee label as the layout defines it.
     */
    private int detailType;
    private TextView currentCostFeeText;
    private View currentFeeLine;
    private View operatorLine;
    private View lastFeeLine;
    private LinearLayout checkTimeLayout;
    private LinearLayout lastKiloLayout;
    private LinearLayout lastFeeLayout;
    private LinearLayout nextTimeLayout;
    private LinearLayout lastInsureFeeLayout;
    private LinearLayout operatorLayout;
    private String alarmTime;
    /**
     * The bundle keys written here must match the ones onAttach reads back.
     */
    public static CarDetailInsureFragment newInstance(InsuranceAuditAlarmListBean.InsurancDataBean dataDetail, int detailType) {
        CarDetailInsureFragment fragment = new CarDetailInsureFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataDetail", dataDetail);
        bundle.putInt("detail_type", detailType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindViews(View rootView) {
        carCodeText = (TextView)rootView.findViewById(R.id.insure_car_code);
        departmentText = (TextView)rootView.findViewById(R.id.insure_department);
        checkTimeText = (TextView)rootView.findViewById(R.id.insure_check_time);
        lastFeeText = (TextView)rootView.findViewById(R.id.insure_last_fee);
        lastInsureFeeText = (TextView)rootView.findViewById(R.id.insure_last_insure_fee);
        dealPeopleText = (TextView)rootView.findViewById(R.id.insure_deal_people);
        lastKiloText = (TextView)rootView.findViewById(R.id.insure_last_kilo);
        nextInsureKiloText = (TextView)rootView.findViewById(R.id.insure_next_insure_kilo_time);
        currentCostFeeText = (TextView)rootView.findViewById(R.id.current_cost_fee);
        checkTimeLayout = (LinearLayout)rootView.findViewById(R.id.insrue_check_time_linear);
        lastKiloLayout = (LinearLayout)rootView.findViewById(R.id.check_last_kilo_linear);
        lastFeeLayout = (LinearLayout)rootView.findViewById(R.id.insrue_last_fee_linear);
        nextTimeLayout = (LinearLayout)rootView.findViewById(R.id.check_next_time_linear);
        lastInsureFeeLayout = (LinearLayout)rootView.findViewById(R.id.check_last_fee_linear);
        operatorLayout = (LinearLayout)rootView.findViewById(R.id.operator_linear);
        currentFeeLine = rootView.findViewById(R.id.current_fee_linear_line);
        operatorLine = rootView.findViewById(R.id.operator_linear_line);
        lastFeeLine = rootView.findViewById(R.id.check_last_fee_linear_line);
        timeToCheckText = (TextView)rootView.findViewById(R.id.time_to_check_insure);
        // "8" and "9" show the check-time rows and hide the mileage rows; any other code does the
        // reverse. "9" labels the time row with insurance_to_time and "8" with check_to_time.
        if (feeType.equals("8") || feeType.equals("9")) {
            showInsureLayouts(true);
            if (feeType.equals("9")) {
                timeToCheckText.setText(getResources().getString(R.string.insurance_to_time));
            }else {
                timeToCheckText.setText(getResources().getString(R.string.check_to_time));
            }
        }else {
            showInsureLayouts(false);
        }
        // This runs after showInsureLayouts on purpose: for feeType "8" or "9", lastFeeLayout has
        // just been made visible and is hidden again here. Example: feeType "10" with detailType 1
        // gives current_keep_fee, "9" with detailType 1 falls to current_insure_fee, and any code
        // with detailType 2 sets no label.
        if (detailType == 2) {
            lastFeeLayout.setVisibility(View.GONE);
            operatorLayout.setVisibility(View.GONE);
            operatorLine.setVisibility(View.GONE);
            if (feeType.equals("8") || feeType.equals("9")) {
                currentFeeLine.setVisibility(View.GONE);
            }
        } else if (feeType.equals("10")) {
            currentCostFeeText.setText(getResources().getString(R.string.current_keep_fee));
        } else if (feeType.equals("8")) {
            currentCostFeeText.setText(getResources().getString(R.string.current_check_fee));
        } else {
            currentCostFeeText.setText(getResources().getString(R.string.current_insure_fee));
        }
    }
    /**
     * The two branches flip the same six views in opposite directions, so exactly one of the two
     * groups is ever visible. The views must already be bound by bindViews.
     */
    public void showInsureLayouts(boolean isCheck) {
        if (isCheck) {
            checkTimeLayout.setVisibility(View.VISIBLE);
            lastFeeLayout.setVisibility(View.VISIBLE);
            lastKiloLayout.setVisibility(View.GONE);
            nextTimeLayout.setVisibility(View.GONE);
            lastInsureFeeLayout.setVisibility(View.GONE);
            lastFeeLine.setVisibility(View.GONE);
        }else {
            checkTimeLayout.setVisibility(View.GONE);
            lastFeeLayout.setVisibility(View.GONE);
            lastKiloLayout.setVisibility(View.VISIBLE);
            nextTimeLayout.setVisibility(View.VISIBLE);
            lastInsureFeeLayout.setVisibility(View.VISIBLE);
            lastFeeLine.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent only after onCreateView has bound the views, so the response always
        // has views to write into.
        loadAlarmCostInfo();
    }

    public void loadAlarmCostInfo() {
        String threadName = "alarmCostInfo";
        // The same thread name tags both the progress HUD and the request it waits on.
        showProgressHud(threadName);
        String params = PackagePostData.alarmCostInfoFromNet(insuranceData.recUid, MyApplication.getUserPrefs().corpId, MyApplication.getUserPrefs().deptId);
        postRequest(threadName, params, AlarmCostInfoBean.class);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments is only populated when the fragment was built through newInstance.
        insuranceData = (InsuranceAuditAlarmListBean.InsurancDataBean)getArguments().getSerializable("dataDetail");
        feeType = insuranceData.feeType;
        detailType = getArguments().getInt("detail_type");
        vehicleId = insuranceData.vehicleId;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_detail_insure, null);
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
        // A null response bean leaves the views untouched, but the base success handling still
        // runs.
        costInfo = (AlarmCostInfoBean)netMessageInfo.responsebean;
        if (costInfo != null) {
            showCostInfo(costInfo);
        }
        super.uiSuccess(netMessageInfo);
    }
    /**
     * Every text view is filled whether or not its row is visible. lastFeeText and
     * lastInsureFeeText both show the same cost through fee_add, and for any feeType at most one
     * of their rows is visible.
     */
    public void showCostInfo(AlarmCostInfoBean costInfo) {
        carCodeText.setText(costInfo.detail.lpno);
        // The department row falls back to corpName when deptName is empty or a dash according to
        // CommonUtils.isEmptyOrDash.
        if(CommonUtils.isEmptyOrDash(costInfo.detail.deptName)){
            departmentText.setText(costInfo.detail.corpName);
        }else{
            departmentText.setText(costInfo.detail.deptName);
        }
        alarmTime = costInfo.detail.alarmTime;
        checkTimeText.setText(costInfo.detail.nextInsuranceTime);
        lastFeeText.setText(String.format(getResources().getString(R.string.fee_add), costInfo.detail.cost));
        dealPeopleText.setText(costInfo.detail.processer);
        lastKiloText.setText(String.format(getResources().getString(R.string.kilo_add), costInfo.detail.currentMiles));
        nextInsureKiloText.setText(String.format(getResources().getString(R.string.kilo_add), costInfo.detail.nextMaintainMileage));
        lastInsureFeeText.setText(String.format(getResources().getString(R.string.fee_add), costInfo.detail.cost));
    }
}
