/*
 * Holds the name text, root view and checkbox of one department tree row, filled in by
 * DepartmentTreeAdapter.findViewHolder.
 */
package com.tordalia.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tordalia.app.view.TreeViewHolder;

class DepartmentTreeViewHolder extends TreeViewHolder {
  TextView nameView;
  View rootView;
  CheckBox checkBox;
}
