package com.tordalia.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.SubDept;
import com.tordalia.app.view.TreeViewHolder;
import com.tordalia.app.view.TreeViewHolderFactory;

/** 费用明细界面部门/车辆树的行 */
class CostDeptTreeAdapter implements TreeViewHolderFactory<DepartmentTreeViewHolder, SubDept> {

	final CostDetailActivity activity;

	CostDeptTreeAdapter(CostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public View createItemView(ViewGroup parent) {
		return LayoutInflater.from(activity).inflate(R.layout.cost_dept_tree_leaf, parent, false);
	}

	@Override
	public TreeViewHolder createHolder(View convertView) {
		DepartmentTreeViewHolder holder = new DepartmentTreeViewHolder();
		holder.rootView = convertView;
		holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
		return holder;
	}

	@Override
	public void bindItem(DepartmentTreeViewHolder holder, SubDept item) {
		holder.nameView.setText(item.getText());
	}
}
