/*
 * Per-row checkbox listener that keeps a department's status and the adapter's selected list in
 * step. It then spreads the change down to children and up to parents, and refreshes the tree.
 */
package com.tordalia.app.fragment;

import android.widget.CompoundButton;

import com.tordalia.app.bean.SubDept;

class DepartmentCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

  final DepartmentTreeAdapter adapter;
  private final SubDept dept;

  DepartmentCheckChangeListener(DepartmentTreeAdapter departmentTreeAdapter, SubDept dept) {
    this.adapter = departmentTreeAdapter;
    this.dept = dept;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    dept.setStatus(isChecked);
    if (isChecked) {
      // The contains check keeps a department from being listed twice when it is checked again.
      if (!adapter.selected.contains(dept)) {
        adapter.selected.add(dept);
      }
    } else {
      adapter.selected.remove(dept);
    }
    adapter.setChildrenChecked(dept, isChecked);
    adapter.updateParentStatus(dept, isChecked);
    adapter.fragment.treeView.refresh();
  }

}
