/*
 * Validates a new mobile number. If it passes, the listener shows a progress HUD and posts a
 * request from PackagePostData.updateUserInfoMobile to MyApplication.umpApiUrl under the tag
 * "updatauserInfomobile", for the user name held in user prefs.
 */
package com.tordalia.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.AppStateUtils;

class ModifUserInfoMobileListener implements View.OnClickListener {
    final ModifUserInfoActivity activity;

    ModifUserInfoMobileListener(final ModifUserInfoActivity modifUserInfoActivity) {
        activity = modifUserInfoActivity;
    }

    @Override
    public void onClick(View v) {
        final String phoneNumStr = activity.mobileInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumStr)) {
            activity.toast.setText(R.string.set_mobleNo);
            activity.toast.show();
        } else if (phoneNumStr.length() != 11 || !AppStateUtils.isPhoneNumber(phoneNumStr)) {
            activity.toast.setText(R.string.mobile_rull_error);
            activity.toast.show();
        } else {
            activity.showProgressHud(R.string.doing, "updatauserInfomobile");
            String request = PackagePostData.updateUserInfoMobile(MyApplication.getUserPrefs().userName, phoneNumStr);
            activity.postRequestRaw("updatauserInfomobile", MyApplication.umpApiUrl, request, OFBaseBean.class);
        }

    }

}
