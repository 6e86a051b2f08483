/*
 * Copies a toggle's new state into the MessageType at the position tag of the button, as 1 for
 * checked and 0 otherwise.
 */
package com.tordalia.app.activity;

import android.widget.CompoundButton;

class MessageTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MessageTypeAdapter adapter;

	MessageTypeCheckedListener(MessageTypeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The tag must be an Integer set by the adapter before any change; a null tag fails when
		// it is unboxed for the lookup.
		Integer position = (Integer) buttonView.getTag();
		MessageType type = adapter.getMessageType(position);
		if (type != null) {
			type.checked = isChecked ? 1 : 0;
		}
	}
}
