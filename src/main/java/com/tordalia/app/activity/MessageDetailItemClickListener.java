/*
 * Opens the popup for a tapped message and then posts a MessageAEvent on EventBus.
 */
package com.tordalia.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.app.db.MessageInfo;

import de.greenrobot.event.EventBus;

class MessageDetailItemClickListener implements AdapterView.OnItemClickListener {

    final MessageDetailActivity activity;

    MessageDetailItemClickListener(final MessageDetailActivity messageDetailActivity) {
        activity = messageDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the adapter count, such as a footer row, are ignored. Unlike the
        // fee and drive lists, this list subtracts no header offset.
        if (position < activity.messageAdapter.getCount()) {
            final MessageInfo message = activity.messageAdapter.getItems().get(position);
            activity.showMessagePopup(message);
            EventBus.getDefault().post(new MessageAEvent());
        }

    }

}
