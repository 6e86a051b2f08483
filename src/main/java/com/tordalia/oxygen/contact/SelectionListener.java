package com.tordalia.oxygen.contact;

import java.util.List;

/**
 * Receives the shared selected-contacts list after each checkbox change on a row.
 */
public interface SelectionListener {
	public void onSelectionChanged(List<Contact> contacts);
}
