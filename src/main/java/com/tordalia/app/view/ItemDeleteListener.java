/*
 * Deletes one row from a Combox drop-down when its delete button is tapped. It reports the row to
 * the adapter's listener and removes it from the shared items list. When one or two rows remain it
 * shrinks the popup to that many 40dp rows, it hides the list once it is empty, and it then
 * refreshes the adapter.
 */
package com.tordalia.app.view;

import android.view.View;
import android.view.ViewGroup;

import com.tordalia.app.util.CommonUtils;

class ItemDeleteListener implements View.OnClickListener {
	private final int position;
	final ComboxAdapter adapter;
	private final ViewGroup parent;

	ItemDeleteListener(ComboxAdapter adapter, int position, ViewGroup parent) {
		this.adapter = adapter;
		this.position = position;
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onItemDeleted(position, adapter.items.get(position).getUsername());
		}
		// Removal comes after the callback so the listener can still read the deleted username.
		adapter.items.remove(position);
		if (adapter.items.size() == 1) {
			adapter.owner.popupWindow.update(adapter.owner.anchorView.getMeasuredWidth(), CommonUtils.dipToPx(adapter.context, 40));
		} else if (adapter.items.size() == 2) {
			adapter.owner.popupWindow.update(adapter.owner.anchorView.getMeasuredWidth(), 2 * CommonUtils.dipToPx(adapter.context, 40));
		}
		if (adapter.items.size() < 1) {
			parent.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}
}
