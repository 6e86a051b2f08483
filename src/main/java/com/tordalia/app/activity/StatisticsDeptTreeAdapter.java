package com.tordalia.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.SubDept;
import com.tordalia.app.view.TreeViewHolder;
import com.tordalia.app.view.TreeViewHolderFactory;

/**
 * 统计分析弹出树的行：部门名或车牌号
 */
class StatisticsDeptTreeAdapter implements TreeViewHolderFactory<DepartmentTreeViewHolder, SubDept> {
	final StatisticsAnalysisTabActivity activity;

	StatisticsDeptTreeAdapter(StatisticsAnalysisTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public View createItemView(ViewGroup parent) {
		return LayoutInflater.from(activity).inflate(R.layout.statistics_tree_leaf, parent, false);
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
