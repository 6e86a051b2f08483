/*
 * Groups the name text, status text, photo and RelativeLayout of one vehicle row.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class VehicleRowHolder {
    TextView nameText;
    TextView statusText;
    ImageView photo;
    RelativeLayout layout;
}
