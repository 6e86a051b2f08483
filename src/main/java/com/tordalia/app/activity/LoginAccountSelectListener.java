/*
 * Handles the saved-account dropdown on the login screen. Selecting an entry fills the password
 * field with that account's stored password, when there is one. Deleting an entry removes it from
 * LoginUserDb, opening and then closing a new database handle each time.
 */
package com.tordalia.app.activity;

import com.tordalia.app.db.LoginUserDb;
import com.tordalia.app.view.ComboxListener;

class LoginAccountSelectListener implements ComboxListener {
    final LoginActivity activity;

    LoginAccountSelectListener(final LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onItemSelected(int index, String selected) {
        // The index must line up with the order of userNameList.
        final String password = activity.userNameList.get(index).getPassword();
        // A null or empty stored password leaves whatever is already typed in the password field.
        if (password != null && !"".equals(password)) {
            activity.passwordInput.setText(password);
        }
    }

    @Override
    public void onItemDeleted(int index, String deleted) {
        activity.loginUserDb = new LoginUserDb();
        activity.loginUserDb.open(activity);
        activity.loginUserDb.deleteLoginUser(deleted);
        activity.loginUserDb.close();
    }
}
