/*
 * Exposes the fragment's own selected-contacts list rather than a copy, so callers that edit it
 * change the fragment's selection directly.
 */
package com.tordalia.oxygen.contact;

import java.util.List;

class ContactFragmentSource implements SelectedContactsProvider {
    final ContactFragment fragment;

    ContactFragmentSource(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    @Override
    public List<Contact> getSelectedContacts() {
        return fragment.contacts;
    }
}
