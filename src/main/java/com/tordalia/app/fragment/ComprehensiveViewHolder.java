/*
 * Holder for the name TextView of a comprehensive header row, kept alongside the owning fragment.
 */
package com.tordalia.app.fragment;

import android.widget.TextView;

class ComprehensiveViewHolder {
    TextView nameView;
    final ComprehensiveSticFragment fragment;

    ComprehensiveViewHolder(ComprehensiveSticFragment fragment) {
        this.fragment = fragment;
    }
}
