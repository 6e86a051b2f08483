/*
 * When the selected index changes, reloads the drive tracks for that index through
 * MyDriveActivity.loadTracks.
 */
package com.tordalia.app.activity;

import com.tordalia.app.view.IndexChangeListener;

class MyDriveSelectListener implements IndexChangeListener {

    final MyDriveActivity activity;

    MyDriveSelectListener(final MyDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.loadTracks(index);
    }

}
