/*
 * Shows a grid of one day's transaction summaries, fetched with the "nmlsTransSummary" request for
 * the deptId and vehicleId inherited from BaseDateFragment. newInstance stores a starting date in
 * the arguments, and onAttach reads it back. onCreateView inflates the grid and reads the title
 * from the host activity. onActivityCreated applies the date, wires the adapter, builds three
 * zero-count default entries and sends the first request. Each date change reloads the data, and
 * uiSuccess rebuilds the adapter list as the three defaults followed by every summary in the
 * response.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.apai.chewutong.R;
import com.tordalia.app.activity.DepartmentChartEngineActivity;
import com.tordalia.app.adapter.AbnormalCarAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseDateFragment;
import com.tordalia.app.bean.NmlsTransSummaryBean;
import com.tordalia.app.bean.NmlsTransSummaryBean.NmlsTransSummary;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.ArrayList;

public class AbnormalCarFragment extends BaseDateFragment {

    private AbnormalCarAdapter adapter;
    private GridView myGrid;
    /**
     * Date handed in through newInstance; it is applied in onActivityCreated only when
     * CommonUtils.isEmptyOrDash does not reject it.
     */
    private String showTime;
    /**
     * Read in onCreateView through a cast, so the host activity must be a
     * DepartmentChartEngineActivity or the view cannot be created.
     */
    String titleName;
    // 默认的
    private ArrayList<NmlsTransSummary> defaultSummaries;

    /**
     * The date is stored under the key "showTime", the same key onAttach reads, so it lives in the
     * fragment's arguments rather than in a field set from outside.
     */
    public static AbnormalCarFragment newInstance(String date) {
        AbnormalCarFragment f = new AbnormalCarFragment();
        Bundle args = new Bundle();
        args.putString("showTime", date);
        f.setArguments(args);
        return f;
    }


    // 初始化默认的信息
    private void initDefaultSummaries() {

        // A fresh list is made on each call, so defaults built earlier are replaced rather than
        // added to; getActivity() must be non-null, which is why this runs from onActivityCreated.
        defaultSummaries = new ArrayList<NmlsTransSummary>();

        NmlsTransSummary milSum = new NmlsTransSummary();
        milSum.nmlsTransCount = "0";
        milSum.nmlsTransTime = "";
        milSum.nmlsTransTypeId = "1001";
        milSum.nmlsTransTypeName = getActivity().getResources().getString(R.string.mile);

        NmlsTransSummary timeSum = new NmlsTransSummary();
        timeSum.nmlsTransCount = "0";
        timeSum.nmlsTransTime = "";
        timeSum.nmlsTransTypeId = "1002";
        timeSum.nmlsTransTypeName = getActivity().getResources().getString(R.string.use_car_time);

        NmlsTransSummary fuelSum = new NmlsTransSummary();
        fuelSum.nmlsTransCount = "0";
        fuelSum.nmlsTransTime = "";
        fuelSum.nmlsTransTypeId = "1003";
        fuelSum.nmlsTransTypeName = getActivity().getResources().getString(R.string.cost_oil_count);

        defaultSummaries.add(milSum);
        defaultSummaries.add(timeSum);
        defaultSummaries.add(fuelSum);

    }

    @Override
    public void onDateChanged() {
        // Re-runs the same query so the grid follows the newly selected date.
        loadSummary();
    }

    public void loadSummary() {
        showProgressHud("nmlsTransSummary");// 当前交易概要
        // selectedDate is sent as both the start and the end value, so the query covers a single
        // day; the thread name matches the one given to the progress HUD.
        postRequest("nmlsTransSummary", PackagePostData.nmlsTransSummary(MyApplication.getUserPrefs().corpId, "", "", deptId, vehicleId, "", "2", "1",
                selectedDate, selectedDate), NmlsTransSummaryBean.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        // Placed before loadSummary so the passed date is applied before the first request is
        // sent.
        if (!CommonUtils.isEmptyOrDash(showTime)) {
            setSelectedDate(showTime);
        }
        adapter = new AbnormalCarAdapter(getActivity());
        myGrid.setAdapter(adapter);
        myGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));// 取消GridView的焦点
        myGrid.setOnItemClickListener(new AbnormalCarItemClickListener(this));
        // 初始化默认的数据
        initDefaultSummaries();
        // initDefaultSummaries has already run by this point, so defaultSummaries is filled before
        // any response can reach uiSuccess.
        loadSummary();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Relies on the arguments set in newInstance; a fragment built any other way has no
        // "showTime" key and showTime stays null.
        showTime = getArguments().getString("showTime");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container passed in is ignored and the view is
        // attached by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_abnormalcar, null);
        myGrid = (GridView) view.findViewById(R.id.myGrid);
        titleName = ((DepartmentChartEngineActivity) getActivity()).getTitleName();
        return view;
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        // Clearing first means a second response replaces the grid rather than stacking onto it.
        adapter.getSummaries().clear();
        NmlsTransSummaryBean bean = (NmlsTransSummaryBean) netMessageInfo.responsebean;
        ArrayList<NmlsTransSummary> summaries = bean.detail.summaryList;

        // 默认先添加默认的
        adapter.getSummaries().addAll(defaultSummaries);

        // 遍历集合，将有的数据塞进去
        for (NmlsTransSummary summary : summaries) {
            // Server entries are appended after the three defaults and never merged by type id;
            // for example, two returned summaries give five cells, even if one shares id 1001 with
            // a default.
            adapter.getSummaries().add(summary);
        }

        adapter.notifyDataSetChanged();
    }
}
