/*
 * Handles a tap on a drop-down row: it copies the row's username into the Combox, records its
 * index, closes the popup, and then reports the choice to the Combox listener if one is set.
 */
package com.tordalia.app.view;

import android.view.View;
import android.widget.AdapterView;

class ComboxItemClickListener implements AdapterView.OnItemClickListener {
	final Combox combox;

	ComboxItemClickListener(Combox combox) {
		this.combox = combox;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		combox.setSelectedText((String) combox.adapter.getItem(position));
		combox.selectedIndex = position;
		combox.popupWindow.dismiss();
		if (combox.listener != null) {
			combox.listener.onItemSelected(position, (String) combox.adapter.getItem(position));
		}
	}
}
