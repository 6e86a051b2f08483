/*
 * A paged, searchable alarm list for one of three kinds chosen by dealInnerType. newInstance packs
 * the kind, the detail type and the "show" flag, and onAttach reads them. onActivityCreated
 * creates the adapter, requests page 0 and then attaches the listeners. Search, Enter and clear
 * reissue page-0 requests with the stored showFlag, and uiSuccess routes each response by thread
 * name into that kind's list, updating the footer and the handled count. Tapping a row opens
 * HadDetailListActivity with the chosen bean, and the handled-count row opens HadDealListActivity.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.activity.HadDealListActivity;
import com.tordalia.app.activity.HadDetailListActivity;
import com.tordalia.app.adapter.CarManageAlarmAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.InsuranceAuditAlarmListBean;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.bean.RuleViolationAlarmListBean;
import com.tordalia.app.bean.TroubleRepairAlarmListBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.app.view.MyFootView;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CarManagerContainerFragment extends BaseFragment implements View.OnClickListener, View.OnKeyListener {

    private ImageView searchButton;
    private ImageView deleteButton;
    EditText searchEdit;
    private PullToRefreshListView listView;
    private TextView haveDealNumberText;
    private LinearLayout haveDealLayout;
    public int dealInnerType;//0:违章 1:故障 其他:保险审核
    /**
     * isHavedeal is stored under "show" and becomes showDealLayout in onAttach.
     */
    public static CarManagerContainerFragment newInstance(int dealType, boolean isHavedeal, int detailType) {
        CarManagerContainerFragment fragment = new CarManagerContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dealInnerType", dealType);
        bundle.putInt("detailType", detailType);
        bundle.putBoolean("show", isHavedeal);
        fragment.setArguments(bundle);
        return fragment;
    }

    MyFootView footView;
    private View rootView;
    private CarManageAlarmAdapter adapter;

    /**
     * Accumulated rows for each kind, created lazily by the first page-0 response; only the list
     * for this fragment's kind is ever filled.
     */
    public ArrayList<RuleViolationAlarmListBean.RuleDataBean> ruleDataList;
    public ArrayList<TroubleRepairAlarmListBean.TroubleDataBean> troubleDataList;
    public ArrayList<InsuranceAuditAlarmListBean.InsurancDataBean> insuranceDataList;

    /**
     * When true, the handled-count row is hidden and requests send "1" as the check flag; when
     * false, the row is shown and "0" is sent, or "" for the insurance kind.
     */
    public boolean showDealLayout;
    /**
     * Every search or clear resets this to 0, and uiSuccess treats pageIndex + 1 == totalPages as
     * the last page.
     */
    int pageIndex = 0;
    int totalPages = 0;
    /**
     * hasDoneNum from the latest list response; it stays 0 until a response arrives, so the
     * handled row only toasts before then.
     */
    private int dealCount;
    /**
     * Chosen once in loadData and reused by every search and clear, so loadData must run before
     * any search.
     */
    String showFlag;
    private int detailType;
    //违章
    public RuleViolationAlarmListBean ruleViolationAlarmList;
    public RuleViolationAlarmListBean.RuleDataBean selectedRuleData;
    //故障
    public TroubleRepairAlarmListBean troubleRepairAlarmList;
    public TroubleRepairAlarmListBean.TroubleDataBean selectedTroubleData;
    //保险
    public InsuranceAuditAlarmListBean insuranceAuditAlarmList;
    public InsuranceAuditAlarmListBean.InsurancDataBean selectedInsuranceData;
    /**
     * Builds the adapter before the first request, because uiSuccess hands rows to it.
     */
    private void loadData() {
        if (showDealLayout) {
            showFlag = "1";
            haveDealLayout.setVisibility(View.GONE);
        }else {
            showFlag = "0";
            haveDealLayout.setVisibility(View.VISIBLE);
        }
        adapter = new CarManageAlarmAdapter(getActivity(), this, dealInnerType, showDealLayout);
        listView.setAdapter(adapter);
        if (dealInnerType == 0) {
            loadRuleViolation(pageIndex, "", showFlag);
        }else if(dealInnerType == 1){
            loadTroubleRepair(pageIndex, "", showFlag);
        }else {
            // The insurance kind overrides the flag with "" when showDealLayout is false; since
            // showFlag is a field, later insurance searches also send "".
            if (showDealLayout) {
                showFlag ="1";
            }else {
                showFlag = "";
            }
            loadInsuranceAudit(pageIndex, "", showFlag);
        }
    }

    private void bindViews(View rootView) {
        haveDealLayout = (LinearLayout)rootView.findViewById(R.id.have_deal_layout);
        haveDealNumberText = (TextView)rootView.findViewById(R.id.have_deal_number);
        searchButton = (ImageView)rootView.findViewById(R.id.car_manage_search);
        deleteButton = (ImageView)rootView.findViewById(R.id.car_manage_delete);
        searchEdit = (EditText)rootView.findViewById(R.id.car_manage_car_name);
        listView = (PullToRefreshListView)rootView.findViewById(R.id.car_manage_listview);
        footView = (MyFootView)rootView.findViewById(R.id.container_footView);
    }
    private void bindListeners() {
        searchButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchEdit.setOnKeyListener(this);
        haveDealLayout.setOnClickListener(this);
        listView.setOnItemClickListener(new CarManagerItemClickListener( this));
        listView.setOnRefreshListener(new CarManagerRefreshListener( this));
        listView.setOnLastItemVisibleListener(new CarManagerLoadMoreListener( this));

    }
    /**
     * groupPosition selects which list the bean comes from; any value other than 0, 1 or 2 starts
     * the activity with no "bean" extra. The matching list must already be loaded, or the get call
     * fails. "show" is always sent as true.
     */
    public void openDetail(int groupPosition, int position) {
        Intent intent = new Intent();
        if (groupPosition ==0) {
            selectedRuleData = ruleDataList.get(position);
            intent.putExtra("bean", selectedRuleData);
        }else if(groupPosition==1){
            selectedTroubleData = troubleDataList.get(position);
            intent.putExtra("bean", selectedTroubleData);
        }else if(groupPosition==2){
            selectedInsuranceData = insuranceDataList.get(position);
            intent.putExtra("bean", selectedInsuranceData);
        }
        intent.putExtra("type", dealInnerType);
        intent.putExtra("show", true);
        intent.putExtra("detailType", detailType);
        intent.setClass(getActivity(), HadDetailListActivity.class);
        startActivity(intent);
    }
    /**
     * Ten rows per page, with corp and dept from the user preferences. carCode filters by vehicle,
     * and an empty string requests the whole list. The remaining positional arguments are passed
     * as empty strings.
     */
    public void loadRuleViolation(int currentPage, String carCode, String isCheckStr) {
        String threadName = "ruleViolationAlarmList";
        String pageSize = "10";
        String params = PackagePostData.ruleViolationAlarmListFromNet(pageSize, currentPage, MyApplication.getUserPrefs().corpId,
                MyApplication.getUserPrefs().deptId, carCode, "", "", "", isCheckStr,"","");
        postRequest(threadName, params, RuleViolationAlarmListBean.class);
    }
    public void loadTroubleRepair(int currentPage, String carCode, String isCheckStr) {
        String threadName = "troubleRepairAlarmList";
        String pageSize = "10";
        String params = PackagePostData.troubleRepairAlarmListFromNet(pageSize, currentPage, MyApplication.getUserPrefs().corpId,
                MyApplication.getUserPrefs().deptId, carCode, "", "", isCheckStr, "","");
        postRequest(threadName, params, TroubleRepairAlarmListBean.class);
    }
    public void loadInsuranceAudit(int currentPage, String carCode, String isCheckStr) {
        // uiSuccess and uiFinish match on these three exact thread names, so renaming one here
        // stops its responses from being routed.
        String threadName = "insuranceAuditAlarmListForApp";
        String pageSize = "10";
        String params = PackagePostData.insuranceAuditAlarmListFromNet(pageSize, currentPage, MyApplication.getUserPrefs().corpId,
                MyApplication.getUserPrefs().deptId, carCode, "", "", isCheckStr,"","");
        postRequest(threadName, params, InsuranceAuditAlarmListBean.class);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData must come first: it creates the adapter and sets showFlag before any listener
        // can trigger a search.
        loadData();
        bindListeners();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // These keys match the ones written by newInstance.
        dealInnerType = getArguments().getInt("dealInnerType");
        detailType = getArguments().getInt("detailType");
        showDealLayout = getArguments().getBoolean("show");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_manage_search:{
                // trim means input made only of spaces is treated as empty.
                String carCode = searchEdit.getText().toString().trim();
                if (carCode == null || carCode.length() == 0) {
                    Toast.makeText(getActivity(), R.string.input_keywords, Toast.LENGTH_SHORT).show();
                }else {
                    // Going back to page 0 makes the response replace the list instead of
                    // appending to it. The footer is reset for the new result set.
                    pageIndex = 0;
                    footView.reset();
                    if (dealInnerType == 0) {
                        loadRuleViolation(pageIndex, carCode, showFlag);
                    }else if(dealInnerType == 1){
                        loadTroubleRepair(pageIndex, carCode,showFlag);
                    }else {
                        loadInsuranceAudit(pageIndex, carCode,showFlag);
                    }
                }
            }
               break;
            case R.id.car_manage_delete:{
                // Clearing only refetches when the box held real text; an empty or dash-only box
                // does nothing.
                if (!CommonUtils.isEmptyOrDash(searchEdit.getText().toString().trim())) {
                    searchEdit.setText("");
                    pageIndex = 0;
                    if (dealInnerType == 0) {
                        loadRuleViolation(pageIndex, "", showFlag);
                    }else if(dealInnerType == 1){
                        loadTroubleRepair(pageIndex, "",showFlag);
                    }else {
                        loadInsuranceAudit(pageIndex, "",showFlag);
                    }
                }

            }
                break;
            case R.id.have_deal_layout:{
                // The count comes from the last list response, so a tap before any data arrives
                // shows the no_detal toast.
                if (dealCount > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("type", dealInnerType);
                    intent.setClass(getActivity(), HadDealListActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), R.string.no_detal, Toast.LENGTH_SHORT).show();
                }
            }
                break;

            default:
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_illegal_vehicle, null);
        bindViews(rootView);
        return rootView;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter acts, so one press does not search twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            String carCode = ((EditText)v).getText().toString().trim();
            if (carCode == null||carCode.length() == 0) {
                Toast.makeText(getActivity(), R.string.input_keywords, Toast.LENGTH_SHORT).show();
                // Returning false lets the EditText handle the Enter key itself when there is
                // nothing to search.
                return false;
            }else {
                InputMethodManager manager = ((InputMethodManager)v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE));
                if (manager.isActive())
                    //隐藏输入法
                    manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                // The text is read again from searchEdit, the only view this listener is attached
                // to. isEmptyOrDash also stops a lone "-", which the length check above lets
                // through.
                String carNameStr = searchEdit.getText().toString().trim();
                pageIndex = 0;
                if (CommonUtils.isEmptyOrDash(carNameStr)) {
                    Toast.makeText(getActivity(), R.string.input_keywords, Toast.LENGTH_SHORT).show();
                }else {
                    if (dealInnerType == 0) {
                        loadRuleViolation(pageIndex, carNameStr, showFlag);
                    }else if(dealInnerType == 1){
                        loadTroubleRepair(pageIndex, carNameStr,showFlag);
                    }else {
                        loadInsuranceAudit(pageIndex, carNameStr,showFlag);
                    }
                }
                // Consuming the key stops the EditText from also acting on Enter after a search
                // starts.
                return true;
            }
        }
        return false;
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        OFBaseBean ofBaseBean = (OFBaseBean)netMessageInfo.responsebean;
        footView.showMessage(ofBaseBean.resultNote);
        super.uiError(netMessageInfo);
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
    }

    @Override
    public void uiFinish(NetMessageInfo netMessageInfo) {
        // The pull-to-refresh indicator is stopped only for the three list requests; other thread
        // names skip it.
        if (netMessageInfo.threadName.equals("ruleViolationAlarmList") ||
                netMessageInfo.threadName.equals("troubleRepairAlarmList") ||
                netMessageInfo.threadName.equals("insuranceAuditAlarmListForApp")) {
            listView.onRefreshComplete();
        }
        super.uiFinish(netMessageInfo);
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        if (netMessageInfo.threadName.equals("ruleViolationAlarmList")) {
            ruleViolationAlarmList = (RuleViolationAlarmListBean)netMessageInfo.responsebean;
            dealCount = ruleViolationAlarmList.detail.hasDoneNum;
            totalPages = ruleViolationAlarmList.pages;
            //pageNo== 0的情况下去刷新的数据
            if (ruleViolationAlarmList.pageNo == 0) {
                if (ruleDataList == null) {
                    ruleDataList = new ArrayList<RuleViolationAlarmListBean.RuleDataBean>();
                }
                ruleDataList.clear();
            }
            ruleDataList.addAll(ruleViolationAlarmList.detail.dataList);
            adapter.setData(dealInnerType, ruleDataList);
        }else if(netMessageInfo.threadName.equals("troubleRepairAlarmList")){
            troubleRepairAlarmList = (TroubleRepairAlarmListBean)netMessageInfo.responsebean;
            dealCount = troubleRepairAlarmList.detail.hasDoneNum;
            totalPages = troubleRepairAlarmList.pages;
            if (troubleRepairAlarmList.pageNo == 0) {
                if (troubleDataList == null) {
                    troubleDataList = new ArrayList<TroubleRepairAlarmListBean.TroubleDataBean>();
                }
                troubleDataList.clear();
            }
            troubleDataList.addAll(troubleRepairAlarmList.detail.dataList);
            adapter.setData(dealInnerType, troubleDataList);
        }else if(netMessageInfo.threadName.equals("insuranceAuditAlarmListForApp")){
            insuranceAuditAlarmList = (InsuranceAuditAlarmListBean)netMessageInfo.responsebean;
            dealCount = insuranceAuditAlarmList.detail.hasDoneNum;
            totalPages = insuranceAuditAlarmList.pages;
            if (insuranceAuditAlarmList.pageNo == 0) {
                if (insuranceDataList == null) {
                    insuranceDataList = new ArrayList<InsuranceAuditAlarmListBean.InsurancDataBean>();
                }
                insuranceDataList.clear();
            }
            insuranceDataList.addAll(insuranceAuditAlarmList.detail.dataList);
            adapter.setData(dealInnerType, insuranceDataList);
        }
        // Example: with totalPages 3, pageIndex 2 hides the footer and toasts that all data is
        // loaded, and with totalPages 1 the first page does the same. With totalPages 0, 0 + 1
        // never matches, so the code falls through to the empty check.
        if (pageIndex + 1 == totalPages) {
            footView.setVisibility(View.GONE);
            Toast.makeText(getActivity(), R.string.getalldata, Toast.LENGTH_SHORT).show();
        }else {

            // Only the response field for this fragment's kind is ever assigned, because every
            // request path picks by dealInnerType. In practice this tests whether the latest page
            // of that kind came back empty.
            if ((ruleViolationAlarmList != null && ruleViolationAlarmList.detail.dataList.size() == 0) || (troubleRepairAlarmList != null && troubleRepairAlarmList.detail.dataList.size() == 0)|| (insuranceAuditAlarmList != null && insuranceAuditAlarmList.detail.dataList.size() == 0)) {
                if (footView.getVisibility() == View.GONE) {
                    footView.setVisibility(View.VISIBLE);
                }
                footView.showMessage(getString(R.string.no_data));
            }else {
                if (footView.getVisibility() == View.GONE) {
                    footView.setVisibility(View.VISIBLE);
                }
                footView.showMessage(getString(R.string.smooth_more_data));//说明不是最后一页，显示可以加载更多
            }
        }
        // The handled count is formatted into count_no_detal as a string and refreshed on every
        // successful response.
        haveDealNumberText.setText(String.format(getResources().getString(R.string.count_no_detal), dealCount + ""));
        super.uiSuccess(netMessageInfo);
    }

}
