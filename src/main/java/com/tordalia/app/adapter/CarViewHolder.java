/*
 * Caches one vehicle row's four views so lookups run once per inflated row.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CarViewHolder {

    TextView lpno;

    TextView statusText;

    TextView corpName;

    ImageView photo;

}
