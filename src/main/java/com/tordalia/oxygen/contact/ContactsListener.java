/*
 * Called during ContactLoader's background load with each newly read list, before it is sorted.
 */
package com.tordalia.oxygen.contact;

import java.util.List;

public interface ContactsListener {
	public void onContactsLoaded(List<Contact> contacts);
}
