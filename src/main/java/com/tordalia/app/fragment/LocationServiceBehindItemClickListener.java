/*
 * Item click handler that takes the SubDept at the tapped position in the fragment's search
 * adapter and passes it to the fragment's callback as the chosen department.
 */
package com.tordalia.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.SubDept;

class LocationServiceBehindItemClickListener implements AdapterView.OnItemClickListener {

  final LocationServiceBehindFragment fragment;

  LocationServiceBehindItemClickListener(LocationServiceBehindFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SubDept subDept = (SubDept) fragment.searchAdapter.getItem(position);
    fragment.callback.onDeptSelected(subDept);
  }
}
