/*
 * Caches the six text views of one track-segment row.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class SegmentViewHolder {
    public TextView startTime, startAddress, endTime, endAddress, mileage, stayTime;
}
