package com.tordalia.oxygen.contact;

import java.util.List;

/**
 * Supplies the mutable list of selected contacts that rows read and edit.
 */
public interface SelectedContactsProvider {
    public List<Contact> getSelectedContacts();
}
