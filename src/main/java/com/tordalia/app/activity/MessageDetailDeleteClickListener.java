/*
 * Confirm action for clearing messages. It calls deleteMessages with the activity's msgType
 * through a short-lived MessageDb, reloads the list, dismisses the dialog and posts a
 * MessageAEvent on EventBus so subscribers can update.
 */
package com.tordalia.app.activity;

import android.view.View;

import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.app.db.MessageDb;
import com.tordalia.oxygen.widget.MessageDialog;

import de.greenrobot.event.EventBus;

class MessageDetailDeleteClickListener implements View.OnClickListener {

    final MessageDetailActivity activity;
    private final MessageDialog dialog;

    MessageDetailDeleteClickListener(final MessageDetailActivity messageDetailActivity, final MessageDialog dialog) {
        this.activity = messageDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final MessageDb messageDb = new MessageDb();
        messageDb.open(activity);
        messageDb.deleteMessages(activity.msgType);
        // The database is closed before loadMessages runs, so the reload does not share this
        // handle.
        messageDb.close();
        activity.loadMessages();
        dialog.dismiss();
        EventBus.getDefault().post(new MessageAEvent());
    }

}
