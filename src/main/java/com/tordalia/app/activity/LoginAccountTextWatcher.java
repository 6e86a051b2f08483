package com.tordalia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.tordalia.app.db.LoginUser;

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
        for (int i = 0; i < activity.userNameList.size(); i++) {
            final String name = ((LoginUser) activity.userNameList.get(i)).getName();
            final String password = ((LoginUser) activity.userNameList.get(i)).getPassword();
            if (name.equals(s.toString()) && !name.equals("")) {
                activity.passwordInput.setText(password);
            }
        }
    }
}
