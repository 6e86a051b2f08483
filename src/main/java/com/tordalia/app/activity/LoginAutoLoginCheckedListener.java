/*
 * Saves the auto-login checkbox to the default SharedPreferences. It writes "autoLogin" and
 * "remberPasswd" with the same value and sets the remember-password checkbox to match. The changes
 * are saved with commit, which writes them synchronously.
 */
package com.tordalia.app.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.tordalia.app.prefs.UserPrefs;

class LoginAutoLoginCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginAutoLoginCheckedListener(final LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final SharedPreferences defaultPrefs = UserPrefs.getDefaultPrefs(activity);
        final SharedPreferences.Editor edit = defaultPrefs.edit();
        if (isChecked) {
            edit.putBoolean("autoLogin", true);
            edit.putBoolean("remberPasswd", true);
            // setChecked triggers the checkbox's change callback only when its state actually
            // changes.
            activity.rememberPasswdCheck.setChecked(true);
        } else {
            edit.putBoolean("autoLogin", false);
            edit.putBoolean("remberPasswd", false);
            activity.rememberPasswdCheck.setChecked(false);
        }
        edit.commit();
    }
}
