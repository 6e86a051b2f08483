package com.tordalia.oxygen.contact;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;

class ContactNameComparator implements Comparator {
    public int compareByName(Contact a, Contact b) {
        if (!TextUtils.isEmpty(a.getSectionKey()) && !TextUtils.isEmpty(b.getSectionKey())) {
            return Collator.getInstance().compare(a.getSectionKey(), b.getSectionKey());
        }
        return 0;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((Contact) lhs, (Contact) rhs);
    }
}
