/*
 * A timer task that, when it runs, clears the static HomeActivity.exitPending flag and so ends the
 * pending-exit state.
 */
package com.tordalia.app.activity;

import java.util.TimerTask;

class HomeResetTask extends TimerTask {
    final HomeActivity activity;

    HomeResetTask(final HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        HomeActivity.exitPending = false;
    }

}
