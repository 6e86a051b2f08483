/*
 * Keeps the shared selected-contacts list in step with one row's checkbox, then reports the
 * updated list to the adapter's selection listener if one is set.
 */
package com.tordalia.oxygen.contact;

import android.widget.CompoundButton;

import java.util.List;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ContactListAdapter adapter;
	private final Contact contact;
	ContactCheckListener(ContactListAdapter contactListAdapter,Contact contact) {
		this.adapter = contactListAdapter;
		this.contact = contact;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		List<Contact> selectedContacts = adapter.provider.getSelectedContacts();
		// Removing first and re-adding only when checked keeps a contact from being listed twice
		// however often the box toggles.
		selectedContacts.remove(contact);
		if(isChecked){
			selectedContacts.add(contact);
		}
		if (adapter.selectionListener != null) {
			adapter.selectionListener.onSelectionChanged(selectedContacts);
		}
	}
}
