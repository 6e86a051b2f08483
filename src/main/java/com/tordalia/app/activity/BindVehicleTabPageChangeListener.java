/*
 * Page-change listener built with the vehicle-binding tab activity. Each of its three ViewPager
 * callbacks has an empty body, so paging triggers nothing here.
 */
package com.tordalia.app.activity;

import android.support.v4.view.ViewPager;

class BindVehicleTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final BindVehicleTabActivity activity;

    BindVehicleTabPageChangeListener(BindVehicleTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int value) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }
}
