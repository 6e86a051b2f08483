/*
 * Click listener tied to an ElectricFenceAddMapFragment whose click handler does nothing, so a
 * press leaves the fragment unchanged.
 */
package com.tordalia.app.fragment;

import android.view.View;

class CancelEditListener implements View.OnClickListener {

  final ElectricFenceAddMapFragment fragment;

  CancelEditListener(ElectricFenceAddMapFragment electricFenceAddMapFragment) {
    this.fragment = electricFenceAddMapFragment;
  }

  @Override
  public void onClick(View v) {
    // 无操作
  }
}
