/*
 * Passes each page index change straight to the fragment's loadPage. Unlike the applicant list
 * listeners, it sets no request type first.
 */
package com.tordalia.app.fragment;

import com.tordalia.app.view.IndexChangeListener;

class BeforeApprovePageListener implements IndexChangeListener {

	final BeforeApproveFragment fragment;

	BeforeApprovePageListener(BeforeApproveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexChanged(int index) {
		fragment.loadPage(index);
	}
}
