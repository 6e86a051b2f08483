/*
 * Shows a department and vehicle tree for the user's company in a TreeView. onCreateView inflates
 * the layout, sets the tree's checkbox indent drawable and attaches a DepartmentTreeAdapter built
 * with this fragment. Once the activity exists, a "corpDeptVehTree" request is posted with the
 * company and department from the user preferences. The CorpDeptTreeBean that comes back on
 * success renders itself into the tree.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.CorpDeptTreeBean;
import com.tordalia.app.bean.SubDept;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.view.TreeView;
import com.tordalia.oxygen.net.NetMessageInfo;

/**
 * 侧滑菜单里的部门/车辆树（BaseSlideMenuActivity），点击节点由界面设置的TreeNodeActionListener处理
 */
public class LocationServiceBehindFragment extends BaseFragment {
	public TreeView treeView;
	SubDept selectedDept;
	boolean selectable = true;// 单选：不显示复选框
	SubDeptSelectListener callback;
	ListAdapter searchAdapter;

	View findView(View parent, int id) {
		return parent.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_service_behind, container, false);
		treeView = (TreeView) findView(view, R.id.location_behind_listview);
		treeView.setIndent(R.drawable.dept_tree_checkbox);
		treeView.setTreeListener(new DepartmentTreeAdapter(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so treeView is already assigned when uiSuccess fills it.
		postRequest("corpDeptVehTree", PackagePostData.corpDeptVehTreeFromNet(MyApplication.getUserPrefs().corpId, MyApplication.getUserPrefs().deptId, false), CorpDeptTreeBean.class);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		((CorpDeptTreeBean) netMessageInfo.responsebean).showIn(treeView);
	}
}
