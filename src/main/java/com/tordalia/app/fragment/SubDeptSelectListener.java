/*
 * Callback interface that receives one chosen SubDept.
 */
package com.tordalia.app.fragment;

import com.tordalia.app.bean.SubDept;

public interface SubDeptSelectListener {
  void onDeptSelected(SubDept subDept);
}
