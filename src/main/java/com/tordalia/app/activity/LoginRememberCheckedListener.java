/*
 * Saves the remember-password checkbox as "remberPasswd" in the default SharedPreferences, then
 * refreshes the activity's hasSavedLogin from MyApplication's user prefs.
 */
package com.tordalia.app.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.tordalia.app.application.MyApplication;
import com.tordalia.app.prefs.UserPrefs;

class LoginRememberCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginRememberCheckedListener(final LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final SharedPreferences defaultPrefs = UserPrefs.getDefaultPrefs(activity);
        final SharedPreferences.Editor edit = defaultPrefs.edit();
        if (isChecked) {
            edit.putBoolean("remberPasswd", true);
        } else {
            edit.putBoolean("remberPasswd", false);
        }
        // The write is committed before hasSavedLogin is refreshed from
        // MyApplication.getUserPrefs(), so the new value is saved before anything reads it back.
        edit.commit();
        activity.hasSavedLogin = MyApplication.getUserPrefs().rememberPasswd;
    }

}
