/*
 * Gives a view press feedback: on touch-down its background gets a color-matrix filter built from
 * AppConfig.ALT_PRESS_FILTER, and on release or cancel the AppConfig.RELEASE_FILTER matrix is
 * applied instead.
 */
package com.tordalia.app.application;

import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;

class AltColorFilterTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only these three actions change the tint, so a move keeps whichever filter is currently
        // set.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getBackground().setColorFilter(new ColorMatrixColorFilter(AppConfig.ALT_PRESS_FILTER));
            v.setBackgroundDrawable(v.getBackground());
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.getBackground().setColorFilter(new ColorMatrixColorFilter(AppConfig.RELEASE_FILTER));
            v.setBackgroundDrawable(v.getBackground());
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the tint changes.
        return false;
    }
}
