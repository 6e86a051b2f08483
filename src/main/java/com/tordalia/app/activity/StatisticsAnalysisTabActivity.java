package com.tordalia.app.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.ChangeDataAEvent;
import com.tordalia.app.bean.CorpDeptTreeBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.view.TreeView;
import com.tordalia.oxygen.net.NetMessageInfo;

/**
 * 统计分析：四个统计标签，弹出的部门/车辆树中选择统计对象
 */
public class StatisticsAnalysisTabActivity extends DepartmentChartEngineActivity {
	PopupWindow popupWindow;
	private TreeView treeView;
	String deptId = "", objId = "";
	String lastDeptName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabIndicator.setOnPageChangeListener(new StatisticsTabPageListener(this));
		lastDeptName = getTitleName();
		treeView = (TreeView) getLayoutInflater().inflate(R.layout.statistics_dept_tree, null);
		treeView.setTreeListener(new DeptVehicleTreeAdapter(this));
		treeView.setItemClickListener(new StatisticsDepartmentSelectListener(this));
		popupWindow = new PopupWindow(treeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		showProgressMessage("corpDeptVehTree");
		postRequest("corpDeptVehTree", PackagePostData.corpDeptVehTreeFromNet(MyApplication.getUserPrefs().corpId, MyApplication.getUserPrefs().deptId, false),
				CorpDeptTreeBean.class);
	}

	@Override
	public void onEventMainThread(ChangeDataAEvent event) {
		super.onEventMainThread(event);
		lastDeptName = getTitleName();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, R.id.action_slide_menu, Menu.NONE, R.string.slide_menu_dept).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_slide_menu) {
			popupWindow.showAsDropDown(tabIndicator);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void uiSuccess(NetMessageInfo message) {
		((CorpDeptTreeBean) message.responsebean).showIn(treeView);
	}
}
