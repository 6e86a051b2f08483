/*
 * Shows the details and cost of one fault alarm. newInstance packs a TroubleDataBean and a detail
 * type into the arguments, and onAttach unpacks them before any view is built. onCreateView finds
 * the views and, when detailType is 1, makes the handler, handling-time and cost rows visible.
 * onActivityCreated requests "alarmCostInfo" using the alarm's alarmCostId, and uiSuccess passes
 * the result to showCostInfo, which fills the views. The trace image click is handled by
 * FaultTraceClickListener, which receives this fragment.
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
import com.tordalia.app.bean.TroubleRepairAlarmListBean.TroubleDataBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;

public class CarDetailFaultFragment extends BaseFragment {

    private TextView carCodeText;
    private TextView timeText;
    private TextView departmentText;// 所属部门
    private TextView warnTypeText;// 警告类型
    private TextView describeText;// 描述
    private ImageView traceImage;// 事故回溯图片
    private LinearLayout traceLayout;
    private View traceLine;
    private TextView dealPeopleText;// 处理人
    private TextView dealTimeText;// 处理时间
    private TextView costText;// 费用
    private View dealPeopleRow;// 处理人Row
    private View dealTimeRow;// 处理时间Row
    private View costRow;// 费用Row
    private LinearLayout costLayout;// 费用区域
    private LinearLayout dealPeopleLayout;
    private LinearLayout dealTimeLayout;
    /**
     * Set in onAttach; loadCostInfo reads its alarmCostId, so it must be present before
     * onActivityCreated.
     */
    private TroubleDataBean troubleData;
    /**
     * Only the value 1 changes row visibility; any other value leaves the layout as inflated.
     */
    private int detailType;

    public static CarDetailFaultFragment newInstance(TroubleDataBean troubleData, int detailType) {
        CarDetailFaultFragment f = new CarDetailFaultFragment();

        Bundle args = new Bundle();
        args.putSerializable("dataDetail", troubleData);
        // The int is boxed and stored as a Serializable Integer, which bundle.getInt in onAttach
        // still reads back as an int.
        args.putSerializable("detail_type", detailType);
        f.setArguments(args);
        return f;
    }

    private void initViews(View view) {
        carCodeText = (TextView) view.findViewById(R.id.fault_car_code);
        timeText = (TextView) view.findViewById(R.id.fault_time);
        departmentText = (TextView) view.findViewById(R.id.fault_department);
        warnTypeText = (TextView) view.findViewById(R.id.warn_type_text);
        describeText = (TextView) view.findViewById(R.id.describle_detail_text);
        traceImage = (ImageView) view.findViewById(R.id.trace_tracing_text);
        traceLayout = (LinearLayout) view.findViewById(R.id.trace_linear);
        traceLine = view.findViewById(R.id.trace_linear_line);
        dealPeopleText = (TextView) view.findViewById(R.id.deal_people_no_add_text);
        dealTimeText = (TextView) view.findViewById(R.id.deal_people_time_text);
        costText = (TextView) view.findViewById(R.id.cost_no_add_text);
        dealPeopleRow = view.findViewById(R.id.deal_people_no_add_text_linear);
        dealTimeRow = view.findViewById(R.id.deal_time_no_add_linear);
        costRow = view.findViewById(R.id.cost_no_add_text_linear);
        dealPeopleLayout = (LinearLayout) view.findViewById(R.id.deal_people_no_add_text_linearLayout);
        dealTimeLayout = (LinearLayout) view.findViewById(R.id.deal_time_no_add_linearLayout);
        costLayout = (LinearLayout) view.findViewById(R.id.cost_no_add_text_linearLayout);
        traceImage.setOnClickListener(new FaultTraceClickListener(this));
        // detailType is already set here because onAttach runs before onCreateView.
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
     * costInfo keeps the last response. vehicleId comes from troubleData in onAttach. alarmTime
     * and feeType stay null until showCostInfo runs.
     */
    AlarmCostInfoBean costInfo;
    String vehicleId;
    String alarmTime;
    String feeType;

    public void loadCostInfo() {
        showProgressHud("alarmCostInfo");
        // corpId and deptId come from the global user prefs rather than from the alarm itself.
        postRequest("alarmCostInfo",
                PackagePostData.alarmCostInfoFromNet(troubleData.alarmCostId, MyApplication.getUserPrefs().corpId, MyApplication.getUserPrefs().deptId),
                AlarmCostInfoBean.class);
    }

    public void showCostInfo(AlarmCostInfoBean costInfo) {
        carCodeText.setText(costInfo.detail.lpno);
        alarmTime = costInfo.detail.alarmTime;
        feeType = costInfo.detail.feeType;
        timeText.setText(costInfo.detail.alarmTime);
        // Falls back to the company name when the department is empty or a dash; for example, a
        // deptName of "-" shows corpName.
        if (!CommonUtils.isEmptyOrDash(costInfo.detail.deptName))
            departmentText.setText(costInfo.detail.deptName);
        else
            departmentText.setText(costInfo.detail.corpName);

        warnTypeText.setText(costInfo.detail.alarmType);
        describeText.setText(costInfo.detail.description);
        // 轨迹数据只有在报警类型为触点报警时展示
        if (costInfo.detail.alarmType.equals(getActivity().getResources().getString(R.string.touch_warn))) {
            traceLayout.setVisibility(View.VISIBLE);
            traceLine.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the trace row and its divider from the layout, so no blank space
            // is left.
            traceLayout.setVisibility(View.GONE);
            traceLine.setVisibility(View.GONE);
        }
        dealPeopleText.setText(costInfo.detail.processer);
        dealTimeText.setText(costInfo.detail.processTime);
        // The cost is inserted into the fee_add string template instead of being shown bare.
        costText.setText(String.format(getResources().getString(R.string.fee_add), costInfo.detail.cost));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, after onCreateView has built every view that showCostInfo
        // writes to.
        loadCostInfo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the arguments set by newInstance; both keys are needed before initViews and
        // loadCostInfo run.
        Bundle bundle = getArguments();
        troubleData = (TroubleDataBean) bundle.getSerializable("dataDetail");
        detailType = bundle.getInt("detail_type");
        vehicleId = troubleData.vehicleId;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_detail_fault, null);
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
        super.uiSuccess(netMessageInfo);
        // Only one request type is sent from this fragment, so every successful response is cast
        // to AlarmCostInfoBean.
        costInfo = (AlarmCostInfoBean) netMessageInfo.responsebean;
        showCostInfo(costInfo);
    }
}
