/*
 * Shows the details and cost of one rule-violation alarm. newInstance packs a RuleDataBean and a
 * detail type into the arguments, and onAttach unpacks them before calling the base class.
 * onCreateView finds the views, wires the trace image to IllegalTraceClickListener, and, when
 * detailType is 1, reveals the handler, handling-time and cost rows. onActivityCreated requests
 * "alarmCostInfo" by the alarm's alarmCostId, and uiSuccess hands the response to showCostInfo
 * without first calling the base class.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.AlarmCostInfoBean;
import com.tordalia.app.bean.RuleViolationAlarmListBean.RuleDataBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;

public class CarDetailIllegalFragment extends BaseFragment {

    private TextView carCodeText;
    private TextView timeText;
    private TextView departmentText;// 所属部门
    private TextView driverText;// 驾驶员
    private TextView illegalDetailText;// 违规详情
    private TextView describeText;// 描述
    private TextView dealPeopleText;// 处理人
    private TextView dealTimeText;// 处理时间
    private TextView costText;// 费用
    private View dealPeopleRow;// 处理人Row
    private View dealTimeRow;// 处理时间Row
    private View costRow;// 费用Row
    private LinearLayout dealPeopleLayout;
    private LinearLayout dealTimeLayout;
    private LinearLayout costLayout;
    private ImageView traceImage;
    /**
     * Set in onAttach; loadCostInfo uses its alarmCostId and onAttach copies its vehicleId.
     */
    private RuleDataBean ruleData;
    /**
     * Only the value 1 makes the handling and cost rows visible; any other value keeps the
     * inflated defaults.
     */
    private int detailType;

    public static CarDetailIllegalFragment newInstance(RuleDataBean ruleData, int detailType) {
        CarDetailIllegalFragment f = new CarDetailIllegalFragment();

        Bundle args = new Bundle();
        args.putSerializable("dataDetail", ruleData);
        // Stored with putInt, matching the getInt that onAttach uses to read it.
        args.putInt("detail_type", detailType);
        f.setArguments(args);

        return f;
    }

    private void initViews(View view) {
        carCodeText = (TextView) view.findViewById(R.id.cost_info_car_code);
        timeText = (TextView) view.findViewById(R.id.cost_info_time);
        departmentText = (TextView) view.findViewById(R.id.cost_info_department);
        driverText = (TextView) view.findViewById(R.id.cost_info_driver);
        illegalDetailText = (TextView) view.findViewById(R.id.cost_info_illegal_detail);
        describeText = (TextView) view.findViewById(R.id.describle_detail_text);
        dealPeopleText = (TextView) view.findViewById(R.id.deal_people_no_add_text);
        dealTimeText = (TextView) view.findViewById(R.id.deal_people_time_text);
        costText = (TextView) view.findViewById(R.id.cost_no_add_text);
        dealPeopleRow = view.findViewById(R.id.deal_people_no_add_text_linear);
        dealTimeRow = view.findViewById(R.id.deal_time_no_add_linear);
        costRow = view.findViewById(R.id.cost_no_add_text_linear);
        dealPeopleLayout = (LinearLayout) view.findViewById(R.id.deal_people_no_add_text_linearLayout);
        dealTimeLayout = (LinearLayout) view.findViewById(R.id.deal_time_no_add_linearLayout);
        costLayout = (LinearLayout) view.findViewById(R.id.cost_no_add_text_linearLayout);
        traceImage = (ImageView) view.findViewById(R.id.cost_info_trace_tracing);
        traceImage.setOnClickListener(new IllegalTraceClickListener(this));
        // detailType is already known here because onAttach precedes onCreateView.
        if (detailType == 1) {
            dealPeopleLayout.setVisibility(View.VISIBLE);
            dealTimeLayout.setVisibility(View.VISIBLE);
            costLayout.setVisibility(View.VISIBLE);// 需要把隐藏的再设置为显示
            dealPeopleRow.setVisibility(View.VISIBLE);
            dealTimeRow.setVisibility(View.VISIBLE);
            costRow.setVisibility(View.VISIBLE);// 需要把隐藏的再设置为显示
        }
    }

    /**
     * costInfo holds the last response. alarmTime and feeType are filled only by showCostInfo and
     * stay null before a response arrives.
     */
    AlarmCostInfoBean costInfo;
    String vehicleId;
    String alarmTime;
    String feeType;

    public void loadCostInfo() {
        showProgressHud("alarmCostInfo");
        // The company and department ids are taken from the global user prefs, not from ruleData.
        postRequest("alarmCostInfo",
                PackagePostData.alarmCostInfoFromNet(ruleData.alarmCostId, MyApplication.getUserPrefs().corpId, MyApplication.getUserPrefs().deptId),
                AlarmCostInfoBean.class);
    }

    public void showCostInfo(AlarmCostInfoBean costInfo) {
        // A null response leaves every view as inflated and keeps alarmTime and feeType unchanged.
        if (costInfo != null) {// 可能为空
            carCodeText.setText(costInfo.detail.lpno);
            alarmTime = costInfo.detail.alarmTime;
            feeType = costInfo.detail.feeType;
            timeText.setText(costInfo.detail.alarmTime);
            // An empty or dash department name falls back to the company name; for example, a
            // deptName of "-" shows corpName.
            if (!CommonUtils.isEmptyOrDash(costInfo.detail.deptName))
                departmentText.setText(costInfo.detail.deptName);
            else
                departmentText.setText(costInfo.detail.corpName);

            driverText.setText(costInfo.detail.driverName);
            // The alarm type string fills the violation-detail field; this screen has no
            // trace-visibility toggle.
            illegalDetailText.setText(costInfo.detail.alarmType);
            describeText.setText(costInfo.detail.description);
            dealPeopleText.setText(costInfo.detail.processer);
            dealTimeText.setText(costInfo.detail.processTime);
            // The cost is formatted through the fee_add template.
            costText.setText(String.format(getResources().getString(R.string.fee_add), costInfo.detail.cost));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCostInfo();
    }

    @Override
    public void onAttach(Activity activity) {
        // Arguments are read before super.onAttach, so ruleData and detailType are set before any
        // base-class attach logic runs.
        ruleData = (RuleDataBean) getArguments().getSerializable("dataDetail");
        detailType = getArguments().getInt("detail_type");
        vehicleId = ruleData.vehicleId;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_detail_illegal, null);
        initViews(rootView);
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
        // Any successful response is cast to AlarmCostInfoBean, since this fragment sends only the
        // "alarmCostInfo" request.
        costInfo = (AlarmCostInfoBean) netMessageInfo.responsebean;
        showCostInfo(costInfo);
    }
}
