/*
 * Saves the auto-login setting from the user info screen into the default SharedPreferences. When
 * the box is checked and an "autoname" is already stored, the saved "name1" and "password1" are
 * copied into "autoname" and "autopwd". If no name1 is saved, a toast is shown and the box is
 * unchecked. autoLogin is read from the box only after that step, so a box unchecked here is saved
 * as false.
 */
package com.tordalia.app.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.prefs.UserPrefs;

class ModifUserInfoAutoSaveListener implements View.OnClickListener {
    final ModifUserInfoActivity activity;

    ModifUserInfoAutoSaveListener(final ModifUserInfoActivity modifUserInfoActivity) {
        activity = modifUserInfoActivity;
    }

    @Override
    public void onClick(View v) {
        final SharedPreferences defaultPrefs = UserPrefs.getDefaultPrefs(activity);
        final SharedPreferences.Editor edit = defaultPrefs.edit();
        if (activity.autoLoginCheck.isChecked()) {
            final String name = defaultPrefs.getString("autoname", "");
            // When autoname is empty, a checked box saves autoLogin as true without touching
            // autoname or autopwd.
            if (!name.equals("")) {// 不为空的时候，就选择是否自动登录
                final String name1 = defaultPrefs.getString("name1", "");
                if (!name1.equals("")) {
                    edit.putString("autoname", name1);
                    edit.putString("autopwd", defaultPrefs.getString("password1", ""));
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.nosaveuserinfo), Toast.LENGTH_SHORT).show();
                    activity.autoLoginCheck.setChecked(false);
                }
            }
        }
        edit.putBoolean("autoLogin", activity.autoLoginCheck.isChecked());
        edit.commit();

    }

}
