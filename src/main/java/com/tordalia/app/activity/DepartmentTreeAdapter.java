/*
 * Builds and fills the rows of the department tree on the selection screen. The tree asks
 * createItemView for a row view, wraps it through createHolder and then calls bindItem for each
 * item. The row whose id equals the activity's rootDept gets a highlight background. Every row's
 * checkbox is hidden.
 */
package com.tordalia.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.SubDeptOnly;
import com.tordalia.app.view.TreeViewHolder;
import com.tordalia.app.view.TreeViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

public class DepartmentTreeAdapter implements TreeViewHolderFactory<DepartmentTreeViewHolder, SubDeptOnly> {

	final SelectDepartmentActivity activity;
	private List<SubDeptOnly> departments;

	public DepartmentTreeAdapter(SelectDepartmentActivity activity) {
		super();
		this.activity = activity;
		this.departments = new ArrayList<SubDeptOnly>();
	}

	@Override
	public View createItemView(ViewGroup parent) {
		// With the parent passed and attachToRoot false, the row gets its layout params from the
		// parent and the tree attaches it itself.
		return LayoutInflater.from(activity).inflate(R.layout.department_tree_leaf, parent, false);
	}

	/**
	 * Expects a row inflated from department_tree_leaf; for a view without these ids, findViewById
	 * returns null.
	 */
	public DepartmentTreeViewHolder findViewHolder(View view) {
		DepartmentTreeViewHolder viewHolder = new DepartmentTreeViewHolder();
		viewHolder.nameView = (TextView) view.findViewById(R.id.nameView);
		viewHolder.rootView = view;
		viewHolder.checkBox = (CheckBox) view.findViewById(R.id.tree_check_box);
		return viewHolder;
	}

	public void setSelectMode(int selectMode) {
	}

	@Override
	public void bindItem(DepartmentTreeViewHolder holder, SubDeptOnly item) {
		// Each branch sets or clears the background, so a recycled row never keeps the highlight
		// from an earlier item.
		if (activity.rootDept != null) {
			if (item.getId().equals(activity.rootDept.getId())) {
				holder.rootView.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.department_tree_checked_bg));
			} else {
				holder.rootView.setBackgroundDrawable(null);
			}
		} else {
			holder.rootView.setBackgroundDrawable(null);
		}
		holder.nameView.setText(item.getText());
		// The checkbox is hidden on every bind, so rows show no check state.
		holder.checkBox.setVisibility(View.GONE);
	}

	@Override
	public TreeViewHolder createHolder(View view) {
		return findViewHolder(view);
	}

}
