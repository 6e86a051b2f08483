/*
 * Forwards each page index change to the fragment, which requests the orders for that index.
 */
package com.tordalia.app.fragment;

import com.tordalia.app.view.IndexChangeListener;

class DriverOrdersPageListener implements IndexChangeListener {

	final DriverOrdersFragment fragment;

	DriverOrdersPageListener(DriverOrdersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexChanged(int index) {
		fragment.requestOrders(index);
	}
}
