package com.tordalia.app.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.CostDetailAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.CorpDeptTreeBean;
import com.tordalia.app.bean.FeeExpendDetailSticBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.view.TreeView;
import com.tordalia.oxygen.net.NetMessageInfo;

/**
 * 某一费用类型当月各车辆的费用明细，可在部门/车辆树中切换范围
 */
public class CostDetailActivity extends BaseActivity {
	PopupWindow deptPopup;
	String deptId, vehicleId, titleName;
	private String feeType, currentMonth;
	private TextView totalText;
	private CostDetailAdapter adapter;
	private TreeView treeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cost_detail);
		feeType = getIntent().getStringExtra("feeType");
		currentMonth = getIntent().getStringExtra("currentMonth");
		deptId = getIntent().getStringExtra("deptId");
		vehicleId = getIntent().getStringExtra("vehicleId");
		titleName = TextUtils.isEmpty(MyApplication.selectedDeptName) ? MyApplication.getUserPrefs().corpName : MyApplication.selectedDeptName;
		setCategory(titleName);
		totalText = (TextView) findViewById(R.id.cost_detail_total);
		adapter = new CostDetailAdapter(this);
		((ListView) findViewById(R.id.cost_detail_list)).setAdapter(adapter);

		View popupView = getLayoutInflater().inflate(R.layout.popup_cost_dept, null);
		treeView = (TreeView) popupView.findViewById(R.id.cost_dept_tree);
		treeView.setTreeListener(new DeptVehicleTreeAdapter(this));
		treeView.setItemClickListener(new CostDeptSelectListener(this));
		deptPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		deptPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		postRequest("corpDeptVehTree", PackagePostData.corpDeptVehTreeFromNet(MyApplication.getUserPrefs().corpId, MyApplication.getUserPrefs().deptId, false),
				CorpDeptTreeBean.class);
		loadCostDetail();
	}

	/** 标题显示选中的部门或车辆 */
	void setCategory(String name) {
		setActionBarTitle(name);
	}

	void loadCostDetail() {
		showProgressMessage("feeExpendDetailStic");
		postRequest("feeExpendDetailStic", PackagePostData.feeExpendDetailStic(MyApplication.getUserPrefs().corpId, deptId, vehicleId, "", "", "",
				feeType, currentMonth, currentMonth), FeeExpendDetailSticBean.class);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, R.id.action_slide_menu, Menu.NONE, R.string.slide_menu_dept).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_slide_menu) {
			deptPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		if ("corpDeptVehTree".equals(netMessageInfo.threadName)) {
			((CorpDeptTreeBean) netMessageInfo.responsebean).showIn(treeView);
			return;
		}
		FeeExpendDetailSticBean bean = (FeeExpendDetailSticBean) netMessageInfo.responsebean;
		adapter.getItems().clear();
		adapter.getItems().addAll(bean.detail.dataList);
		adapter.notifyDataSetChanged();
		totalText.setText(String.format(getString(R.string.cost_detail_total), bean.detail.feeTypeName, bean.detail.totalFee));
	}
}
