package com.tordalia.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.SubDept;
import com.tordalia.app.view.TreeViewHolder;
import com.tordalia.app.view.TreeViewHolderFactory;

/**
 * 部门/车辆弹出树（统计分析、费用明细）的行：部门名或车牌号
 */
class DeptVehicleTreeAdapter implements TreeViewHolderFactory<DepartmentTreeViewHolder, SubDept> {
	final Context context;

	DeptVehicleTreeAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View createItemView(ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.dept_vehicle_tree_leaf, parent, false);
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
