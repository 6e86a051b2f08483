/*
 * Orders contacts by section key alone, using the default locale's Collator, with keyless contacts
 * first; as a raw Comparator it casts both arguments to Contact.
 */
package com.tordalia.oxygen.contact;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;

class ContactNameComparator implements Comparator {
    public int compareByName(Contact a, Contact b) {
        if (!TextUtils.isEmpty(a.getSectionKey()) && !TextUtils.isEmpty(b.getSectionKey())) {
            // Contacts in the same section tie here, and because Collections.sort is stable they
            // keep the order they were read in.
            return Collator.getInstance().compare(a.getSectionKey(), b.getSectionKey());
        }
        // contacts without a key come first, as an empty key would
        return Boolean.compare(!TextUtils.isEmpty(a.getSectionKey()), !TextUtils.isEmpty(b.getSectionKey()));
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((Contact) lhs, (Contact) rhs);
    }
}
