package com.tordalia.app.activity;

import com.tordalia.app.db.LoginUser;
import com.tordalia.app.db.LoginUserDb;
import com.tordalia.app.view.ComboxListener;

class LoginAccountSelectListener implements ComboxListener {
    final LoginActivity activity;

    LoginAccountSelectListener(final LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onItemSelected(int index, String selected) {
        final String password = ((LoginUser) activity.userNameList.get(index)).getPassword();
        if (password != null && !"".equals(password)) {
            activity.passwordInput.setText(password);
        }
    }

    @Override
    public void onItemDeleted(int index, String deleted) {
        activity.userNameLoader = new LoginUserDb();
        activity.userNameLoader.open(activity);
        activity.userNameLoader.deleteLoginUser(deleted);
        activity.userNameLoader.close();
    }
}
