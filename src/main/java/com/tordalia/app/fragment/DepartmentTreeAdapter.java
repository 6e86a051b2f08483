/*
 * Builds and binds department tree rows with checkboxes, and tracks the checked departments in one
 * list. Each bound row gets a fresh DepartmentCheckChangeListener. That listener calls
 * setChildrenChecked and updateParentStatus, so a check spreads to every descendant and to each
 * ancestor whose children are all checked. The row whose id matches the fragment's selectedDept
 * gets a highlighted background.
 */
package com.tordalia.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.SubDept;
import com.tordalia.app.view.TreeViewHolder;
import com.tordalia.app.view.TreeViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

public class DepartmentTreeAdapter implements TreeViewHolderFactory<DepartmentTreeViewHolder, SubDept> {
  /**
   * Checked departments; edited both here and directly by DepartmentCheckChangeListener.
   */
  List<SubDept> selected;
  final LocationServiceBehindFragment fragment;

  public DepartmentTreeAdapter(LocationServiceBehindFragment locationServiceBehindFragment) {
    this.fragment = locationServiceBehindFragment;
    selected = new ArrayList<SubDept>();
  }

  /**
   * Recurses depth-first and gives every descendant the same status, adding it once or removing
   * it. For example, checking a node with two children and one grandchild updates three entries.
   */
  void setChildrenChecked(SubDept subDept, boolean isChecked) {
    if (subDept.getChildList() != null && !subDept.getChildList().isEmpty()) {
      for (SubDept child : subDept.getChildList()) {
        child.setStatus(isChecked);
        if (isChecked) {
          if (!selected.contains(child)) {
            selected.add(child);
          }
        } else {
          selected.remove(child);
        }
        setChildrenChecked(child, isChecked);
      }
    }
  }

  /**
   * Walks upward. On check, a parent is marked checked only when every child is checked, and then
   * its own parent is tested. On uncheck, each checked ancestor is cleared, stopping at the first
   * one already unchecked.
   */
  final void updateParentStatus(SubDept subDept, boolean isChecked) {
    SubDept parentSubDept = (SubDept) subDept.getParent();
    if (parentSubDept != null) {
      if (isChecked) {
        boolean result = true;
        for (SubDept child : parentSubDept.getChildList()) {
          if (!child.isStatus()) {
            result = false;
            break;
          }
        }
        if (result) {
          parentSubDept.setStatus(true);
          selected.add(parentSubDept);
          updateParentStatus(parentSubDept, isChecked);
        }
      } else {
        if (parentSubDept.isStatus()) {
          parentSubDept.setStatus(false);
          selected.remove(parentSubDept);
          updateParentStatus(parentSubDept, isChecked);
        }
      }

    }
  }

  @Override
  public View createItemView(ViewGroup parent) {
    return fragment.getLayoutInflater(null).inflate(R.layout.department_tree_leaf, parent, false);
  }

  public void onPosition(int position) {

  }

  public DepartmentTreeViewHolder findViewHolder(View itemView) {
    DepartmentTreeViewHolder departmentTreeViewHolder = new DepartmentTreeViewHolder();
    departmentTreeViewHolder.nameView = (TextView) fragment.findView(itemView, R.id.nameView);
    departmentTreeViewHolder.rootView = itemView;
    departmentTreeViewHolder.checkBox = (CheckBox) fragment.findView(itemView, R.id.tree_check_box);
    return departmentTreeViewHolder;
  }

  public List<SubDept> getSelected() {
    return this.selected;
  }

  public void addSelected(SubDept subDept) {
    selected.add(subDept);
  }

  @Override
  public void bindItem(DepartmentTreeViewHolder holder, SubDept subDept) {
    // selectedDept may be null, but subDept.getId() must not be null, since equals is called on
    // it.
    if (fragment.selectedDept != null && subDept.getId().equals(fragment.selectedDept.getId())) {
      holder.rootView.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.department_tree_checked_bg));
    } else {
      holder.rootView.setBackgroundDrawable(null);
    }
    holder.nameView.setText(subDept.getText());
    // Removing the old listener first stops setChecked below from firing a listener left over from
    // an earlier binding of this view.
    holder.checkBox.setOnCheckedChangeListener(null);
    // When selectable is true the checkbox is hidden, but its checked state is still set below.
    if (fragment.selectable) {
      holder.checkBox.setVisibility(View.GONE);
    }
    holder.checkBox.setChecked(subDept.isStatus());
    holder.checkBox.setOnCheckedChangeListener(new DepartmentCheckChangeListener(this, subDept));
  }

  @Override
  public TreeViewHolder createHolder(View itemView) {
    return findViewHolder(itemView);
  }
}
