/*
 * On a pull-to-refresh gesture, reloads the other-cost list with the current car name text as the
 * filter, so a refresh keeps whatever search is typed.
 */
package com.tordalia.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FeeOtherRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FeeOtherActivity activity;

    FeeOtherRefreshListener(final FeeOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Because the text is trimmed, an input of only spaces loads the same as an empty filter.
        final String input = activity.carNameEdit.getText().toString().trim();
        activity.loadOtherCostList(input);
    }

}
