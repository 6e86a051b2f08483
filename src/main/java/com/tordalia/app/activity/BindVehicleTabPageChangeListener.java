package com.tordalia.app.activity;

import android.support.v4.view.dm;

class BindVehicleTabPageChangeListener implements dm {
    final BindVehicleTabActivity activity;

    BindVehicleTabPageChangeListener(BindVehicleTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int value) {
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public void b(int value) {
    }
}
