/*
 * Feeds the notification settings list from the static SetNotifyMessageActivity.serviceItems list,
 * so every position indexes straight into that shared list. In edit mode each row shows a toggle;
 * otherwise it shows an indicator with an unread badge. Toggle changes go back through
 * MessageTypeCheckedListener. It reads the position tag on the button and writes the checked field
 * of the matching MessageType.
 */
package com.tordalia.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.apai.chewutong.R;

class MessageTypeAdapter extends BaseAdapter {
	final SetNotifyMessageActivity activity;

	LayoutInflater inflater;

	public MessageTypeAdapter(SetNotifyMessageActivity activity) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	public MessageType getMessageType(int position) {
		return SetNotifyMessageActivity.serviceItems.get(position);
	}

	@Override
	public int getCount() {
		return SetNotifyMessageActivity.serviceItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessageType(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageTypeViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the item layout's root layout params are dropped.
			convertView = inflater.inflate(R.layout.messagetypeitem, null);
			holder = new MessageTypeViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.msgtype_title);
			holder.numView = (TextView) convertView.findViewById(R.id.msgtype_num);
			holder.indicatorLayout = convertView.findViewById(R.id.indicatorlayout);
			holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.my_toogle);
			// The listener is attached only when a row is created; recycled rows keep it and only
			// get a new position tag below.
			holder.toggleButton.setOnCheckedChangeListener(new MessageTypeCheckedListener(this));
			convertView.setTag(holder);
		} else {
			holder = (MessageTypeViewHolder) convertView.getTag();
		}
		MessageType type = getMessageType(position);
		if (activity.editMode) {
			holder.indicatorLayout.setVisibility(View.GONE);
			holder.toggleButton.setVisibility(View.VISIBLE);
		} else {
			holder.indicatorLayout.setVisibility(View.VISIBLE);
			holder.toggleButton.setVisibility(View.GONE);
			if (type.unreadCount > 0) {
				holder.numView.setVisibility(View.VISIBLE);
				holder.numView.setText("" + type.unreadCount);
			} else {
				// INVISIBLE rather than GONE keeps the badge's space, so a row keeps the same
				// layout with or without a count.
				holder.numView.setVisibility(View.INVISIBLE);
			}
		}
		holder.titleView.setText(type.title);
		// Any checked value other than 1 shows as off.
		boolean checked = (1 == type.checked);
		// The tag is set before setChecked because setChecked can fire the listener, which reads
		// this tag. This way the callback writes to this row's item, not the recycled row's old
		// position, and it writes back the value already stored.
		holder.toggleButton.setTag(position);
		holder.toggleButton.setChecked(checked);
		return convertView;
	}
}
