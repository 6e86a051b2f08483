/*
 * Click handler that only dismisses the message dialog it was built with; the fragment it is given
 * is kept in a package-visible field.
 */
package com.tordalia.app.fragment;

import android.view.View;

import com.tordalia.oxygen.widget.MessageDialog;

class BindVehicleDialogListener implements View.OnClickListener {

  final HomeDriverFragment fragment;
  private final MessageDialog dialog;

  BindVehicleDialogListener(HomeDriverFragment homeDriverFragment, MessageDialog dialog) {
    this.fragment = homeDriverFragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
