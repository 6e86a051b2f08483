/*
 * Reads every phone-number row from the Android contacts provider and turns each into a Contact
 * with its pinyin section data filled in. readContacts queries the phone data table, resolves
 * column positions by name, logs them, then walks the cursor once and closes it. A contact with
 * several numbers therefore appears once per number, each with the same id and name.
 */
package com.tordalia.oxygen.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.tordalia.oxygen.util.Logger;
import com.tordalia.oxygen.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Read local contact information
 */
public class LocalContactReader {

    private Context context;

    public LocalContactReader(Context context) {
        this.context = context;
    }

    /**
     * Columns are looked up by name below, so their order here does not matter.
     */
    static final String[] PROJECTION = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                        ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    /**
     * A missing column reports index -1, which yields an empty string instead of a cursor
     * exception.
     */
    private String getStringOrEmpty(Cursor cursor, int columnIndex) {
        return columnIndex < 0 ? "" : cursor.getString(columnIndex);
    }

    public List<Contact> readContacts() {
        Uri baseUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        
        Cursor cursor = context.getContentResolver().query(baseUri, PROJECTION,
                null, null, null);
        // With no rows, isAfterLast is already true, so the loop below runs zero times and an
        // empty list is returned.
        cursor.moveToFirst();
        List<Contact> contacts = new ArrayList<Contact>();
        int idColumnIndex = cursor
                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
        int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

        Logger.log("LocalRosterCursorAdapter",idColumnIndex+","+nameIndex+","+phoneIndex);
        
        StringBuffer sbBuffer = new StringBuffer();
        for(String string:cursor.getColumnNames()){
        	sbBuffer.append(string+",");
        }
        Logger.log("LocalRosterCursorAdapter",sbBuffer.toString());
        
        while (!cursor.isAfterLast()) {
            Contact contact = Contact.create(getStringOrEmpty(cursor, idColumnIndex), getStringOrEmpty(cursor, nameIndex), getStringOrEmpty(cursor, phoneIndex));
            // Every contact gets its section key here, so later sorting and grouping can rely on
            // it; an empty name becomes "#" through PinyinUtils.
            contact.setPinyinName(PinyinUtils.getPinyinInitial(contact.getName()));
            contacts.add(contact);
            cursor.moveToNext();
        }
        cursor.close();
        return contacts;
    }

}
