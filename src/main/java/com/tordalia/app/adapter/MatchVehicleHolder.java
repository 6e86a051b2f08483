/*
 * Caches a vehicle row's views so recycled rows skip findViewById. photoView is looked up inside
 * photoFrame.
 */
package com.tordalia.app.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class MatchVehicleHolder {
    FrameLayout photoFrame;
    TextView plateView;
    TextView statusView;
    TextView corpView;
    TextView infoView;
    ImageView photoView;
    final MatchVehicleAdapter owner;

    MatchVehicleHolder(MatchVehicleAdapter owner) {
        this.owner = owner;
    }

}
