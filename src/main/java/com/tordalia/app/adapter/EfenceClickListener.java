/*
 * Handles a tap on a fence toggle. It records the row in the adapter, then requests the opposite
 * of the holder's state; for example, checked true sends newStatus false.
 */
package com.tordalia.app.adapter;

import android.view.View;

class EfenceClickListener implements View.OnClickListener {
	private final int position;
	private final EfenceHolder holder;
	final EfenceAdapter owner;

	EfenceClickListener(EfenceAdapter owner, int position, EfenceHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		owner.selectedIndex = position;
		owner.toggleFence(owner.fences.get(position).efenceId, !holder.checked);		
	}
}
