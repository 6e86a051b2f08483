/*
 * Watches the login name field. As soon as its text equals a saved username, the watcher copies
 * that user's stored password into the password field; the before and after callbacks do nothing.
 */
package com.tordalia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;


class LoginAccountTextWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginAccountTextWatcher(final LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every entry is checked, so if two saved entries share a name, the later one's password
        // is the one left in the field. An empty name never matches.
        for (int i = 0; i < activity.userNameList.size(); i++) {
            final String name = activity.userNameList.get(i).getUsername();
            final String password = activity.userNameList.get(i).getPassword();
            if (name.equals(s.toString()) && !name.equals("")) {
                activity.passwordInput.setText(password);
            }
        }
    }
}
