/*
 * Click handler that makes the owning fragment redraw its current fenceArea, passing true, each
 * time the view is pressed.
 */
package com.tordalia.app.fragment;

import android.view.View;

class ConfirmEditListener implements View.OnClickListener {

  final ElectricFenceAddMapFragment fragment;

  ConfirmEditListener(ElectricFenceAddMapFragment electricFenceAddMapFragment) {
    this.fragment = electricFenceAddMapFragment;
  }

  @Override
  public void onClick(View v) {
    fragment.drawFence(fragment.fenceArea,true);
  }
}
