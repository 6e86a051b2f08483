/*
 * On a long press, records the fence position and shows the activity's shared confirmation dialog.
 * The dialog has a warning title and the fence's efenceName filled into the sure_delete_fence text
 * through String.format.
 */
package com.tordalia.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.apai.chewutong.R;

class FenceListItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FenceListActivity activity;

    FenceListItemLongClickListener(final FenceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        activity.dialog.setTitle(R.string.warn);
        activity.dialog.setMessage(String.format(activity.getResources().getString(R.string.sure_delete_fence), activity.fences.get(position).efenceName));
        activity.dialog.show();
        // Returning true consumes the long press, so the ordinary item click, which opens the
        // editor, does not fire as well.
        return true;
    }

}
