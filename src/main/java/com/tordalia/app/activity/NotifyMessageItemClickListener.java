/*
 * Opens the message detail screen for a tapped notification category, passing its type key as the
 * msgType extra.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NotifyMessageItemClickListener implements AdapterView.OnItemClickListener {
	final SetNotifyMessageActivity activity;

	NotifyMessageItemClickListener(SetNotifyMessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
		// Taps are ignored in edit mode, where rows show toggles, so changing a toggle's row does
		// not also navigate away.
		if (!activity.editMode) {
			MessageType type = activity.adapter.getMessageType(position);
			Intent intent = new Intent(activity, MessageDetailActivity.class);
			intent.putExtra("msgType", type.msgType);
			activity.startActivity(intent);
		}

	}
}
