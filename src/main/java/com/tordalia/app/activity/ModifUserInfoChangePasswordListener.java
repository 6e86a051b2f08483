/*
 * Validates the change-password form. If the form passes, the listener shows a progress HUD and
 * posts the request from PackagePostData.changePassword to MyApplication.umpApiUrl, expecting an
 * OFBaseBean. The checks stop at the first failure, and each failure shows its message on the
 * activity's shared toast.
 */
package com.tordalia.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.net.PackagePostData;

class ModifUserInfoChangePasswordListener implements View.OnClickListener {
    final ModifUserInfoActivity activity;

    ModifUserInfoChangePasswordListener(final ModifUserInfoActivity modifUserInfoActivity) {
        activity = modifUserInfoActivity;
    }

    @Override
    public void onClick(View v) {
        final String name = activity.usernameText.getText().toString();
        final String oldpasswordStr = activity.oldPasswordInput.getText().toString();
        final String newpasswordStr = activity.newPasswordInput.getText().toString();
        final String newAgainPasswordStr = activity.confirmPasswordInput.getText().toString();

        // The name, the old password, the new password and the confirmation must each be filled
        // in, in that order. Next, both new entries must have at least 6 characters, and last they
        // must be equal. For example, "abc12" entered twice fails the length check before equality
        // is tested.
        if (TextUtils.isEmpty(name)) {
            activity.toast.setText(R.string.set_username);
            activity.toast.show();
        } else if (TextUtils.isEmpty(oldpasswordStr)) {
            activity.toast.setText(R.string.set_oldpassword);
            activity.toast.show();
        } else if (TextUtils.isEmpty(newpasswordStr)) {
            activity.toast.setText(R.string.set_newpassword);
            activity.toast.show();
        } else if (TextUtils.isEmpty(newAgainPasswordStr)) {
            activity.toast.setText(R.string.set_newpasswordagain);
            activity.toast.show();
        } else if (newpasswordStr.length() < 6 || newAgainPasswordStr.length() < 6) {
            activity.toast.setText(R.string.passwordlesssix);
            activity.toast.show();
        } else if (!newpasswordStr.equals(newAgainPasswordStr)) {
            activity.toast.setText(R.string.twicenoequal);
            activity.toast.show();
        } else {
            // The same "changepassword" tag is passed to both the progress HUD and the request.
            activity.showProgressHud(R.string.doing, "changepassword");
            String request = PackagePostData.changePassword(name, oldpasswordStr, newpasswordStr);
            activity.postRequestRaw("changepassword", MyApplication.umpApiUrl, request, OFBaseBean.class);
        }

    }

}
