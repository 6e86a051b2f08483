/*
 * Caches the five views of a message row, so MessageDetailAdapter.getView can refill a reused row
 * without looking them up again.
 */
package com.tordalia.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

class MessageDetailViewHolder {
    final MessageDetailAdapter adapter;

    ImageView icon;
    TextView title;
    TextView detail;
    ImageView indicator;
    TextView time;

    MessageDetailViewHolder(final MessageDetailAdapter messageDetailAdapter) {
        adapter = messageDetailAdapter;
    }
}
