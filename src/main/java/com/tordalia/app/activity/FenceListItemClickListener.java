/*
 * Opens AddEfenceActivity in edit mode for a tapped fence. The bundle carries list_type
 * "editFence" and the fence object under "fence_detail". The tapped position is also saved as
 * selectedPosition, the same field the delete dialog reads.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


class FenceListItemClickListener implements AdapterView.OnItemClickListener {

    final FenceListActivity activity;

    FenceListItemClickListener(final FenceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the index into fences, with no header offset.
        activity.selectedPosition = position;
        Intent intent = new Intent();
        intent.setClass(activity, AddEfenceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("list_type", "editFence");
        bundle.putSerializable("fence_detail", activity.fences.get(activity.selectedPosition));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
