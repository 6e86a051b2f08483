/*
 * Lets the user pick a department from the company's department tree. onCreate wires the views and
 * a DepartmentTreeAdapter, then initData requests the tree. The reply reaches uiSuccess, where
 * showCorpTree builds a single root node from the company or department fields. It then prunes
 * type-3 nodes from the subtree and shows the tree expanded. showSearchResults shows either the
 * search list or the tree, never both, and this class only ever shows the tree.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.CorpDeptTreeBean;
import com.tordalia.app.bean.SubDeptOnly;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.app.view.TreeView;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentActivity extends BaseActivity {
	private LinearLayout searchLayout;
	private TreeView treeView;
	private EditText searchEdit;
	private ListView searchListView;

	private TextView titleView;
	SubDeptOnly rootDept;

	private SubDeptOnly corpNode;

	/**
	 * Handed to the adapter once in initViews, so later changes do not reach the adapter.
	 */
	public int selectMode = 2;

	private DepartmentTreeAdapter treeAdapter;

	private ArrayList<SubDeptOnly> checkedDepts;

	/**
	 * Recursive: a type-3 node is dropped together with its whole subtree, because its children
	 * are never visited. Each kept node's children are replaced by their filtered list. For
	 * example, a node whose children are a type-3 node and a type-1 node keeps only the type-1
	 * child.
	 */
	private List<SubDeptOnly> filterSubDepts(List<SubDeptOnly> subDepts) {
		List<SubDeptOnly> filterlist = new ArrayList<SubDeptOnly>();
		for (SubDeptOnly subDept : subDepts) {
			if (subDept.getType() != 3) {
				if (subDept.getChildList() != null)
					subDept.setSonNodes(filterSubDepts(subDept.getChildList()));
				filterlist.add(subDept);
			}
		}
		return filterlist;
	}

	private void initData() {
		if (checkedDepts == null) {
			checkedDepts = new ArrayList<SubDeptOnly>();
		}

		loadDeptTree(false);
	}

	private void initViews() {
		searchLayout = (LinearLayout) findViewById(R.id.search);
		searchLayout.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.tree_behind_title);

		searchEdit = (EditText) findViewById(R.id.location_service_car_name);

		treeView = (TreeView) findViewById(R.id.location_behind_listview);

		searchListView = (ListView) findViewById(R.id.tree_search_listview);

		showSearchResults(false);

		treeView.setIndent(R.drawable.dept_tree_checkbox);
		treeAdapter = new DepartmentTreeAdapter(this);
		treeAdapter.setSelectMode(selectMode);

		treeView.setTreeListener(treeAdapter);
		treeView.setItemClickListener(new DepartmentSelectListener(this));

		titleView.setVisibility(View.GONE);

	}

	public void showCorpTree(CorpDeptTreeBean responsebean) {
		List<SubDeptOnly> tree = new ArrayList<SubDeptOnly>();
		corpNode = new SubDeptOnly();
		// The root id falls back to deptId when corpId is empty or a dash, and corpId is set on
		// the root only in the first case; the label falls back the same way from corpName to
		// deptName.
		if (!CommonUtils.isEmptyOrDash(responsebean.detail.corpId)) {
			corpNode.setCorpId(responsebean.detail.corpId);
			corpNode.setId(responsebean.detail.corpId);
		} else {
			corpNode.setId(responsebean.detail.deptId);
		}

		if (!CommonUtils.isEmptyOrDash(responsebean.detail.corpName)) {
			corpNode.setText(responsebean.detail.corpName);
		} else {
			corpNode.setText(responsebean.detail.deptName);
		}

		corpNode.setType(2);
		List<SubDeptOnly> subDepts = responsebean.detail.subDepts;

		// A null subDepts list gives the root an empty child list rather than null.
		corpNode.setSonNodes(subDepts == null ? new ArrayList<SubDeptOnly>() : filterSubDepts(subDepts));
		tree.add(corpNode);
		treeView.setData(tree);
		treeView.setExpanded(corpNode, true);
	}

	public void loadDeptTree(boolean fromServer) {
		final String THREADNAME = "corpDeptVehTree";

		showProgressMessage(THREADNAME);
		postRequest(THREADNAME, PackagePostData.corpDeptVehTreeFromNet(MyApplication.getUserPrefs().corpId, MyApplication.getUserPrefs().deptId, fromServer), CorpDeptTreeBean.class);
	}

	public void showSearchResults(boolean show) {
		if (show) {
			searchListView.setVisibility(View.VISIBLE);
			treeView.setVisibility(View.GONE);
		} else {
			searchListView.setVisibility(View.GONE);
			treeView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_service_behind);
		setActionBarTitleRes(R.string.select_department);
		// initViews must run first, because the tree reply is drawn into treeView, which initViews
		// looks up.
		initViews();
		initData();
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
		// Every success is treated as the tree, since loadDeptTree is the only request this
		// activity sends. The tree is shown before the superclass handler runs.
		showCorpTree((CorpDeptTreeBean) netMessageInfo.responsebean);
		super.uiSuccess(netMessageInfo);
	}

}
