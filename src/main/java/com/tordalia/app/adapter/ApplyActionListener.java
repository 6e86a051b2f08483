package com.tordalia.app.adapter;

import android.view.View;

/**
 * Callback for the button on an all-applications row.
 */
public interface ApplyActionListener {

    /**
     * view is the row, parent the list, position the row index at bind time, and resId the view id
     * of the clicked control.
     */
    void onButtonClick(View view, View parent, int position, int resId);

}
