package com.tordalia.oxygen.contact;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The data loader for local contacts. This is a custom implementation using {@link AsyncTaskLoader} as a basis.
 */
public class ContactLoader extends AsyncTaskLoader{

    /**
     * Used for sorting contacts by section key.
     */
    public static final Comparator<Contact> NAME_COMPARATOR = new ContactNameComparator();

    private Context context;
    private List<Contact> contacts;
    private ContactsListener callback;


    public ContactLoader(Context context) {
        super(context);
        this.context = context;
    }

    public void setCallback(ContactsListener callback){
        this.callback = callback;
    }

    /**
     * After a reset the result is neither kept nor delivered, and only onDataReady sees it.
     * Otherwise it is cached for onStartLoading and delivered while the loader is started.
     */
    public void setData(List<Contact> data) {
        if (isReset()) {
            if (data != null){
                onDataReady(data);
            }
            return;
        }
        contacts = data;
        if (isStarted()) {
            // This calls super, because this class's deliverResult routes back into setData and
            // would recurse.
            super.deliverResult(contacts);
        }
        if (data != null) {
            onDataReady(data);
        }
    }
    @Override
    public void deliverResult(Object data) {
        // Cast the result to a contact list
        setData((List<Contact>) data);
    }

    protected void onDataReady(List<Contact> data) {
        // Implement if needed
    }


    @Override
    public Object loadInBackground() {
        // This is where the actual loading is done.
        return loadContacts();
    }

    @Override
    protected void onStartLoading() {
        if (contacts != null) {
            // If we currently have a result available, deliver it immediately.
            setData(contacts);
        }

        // takeContentChanged also clears the changed flag, so one content change causes one
        // reload.
        if (takeContentChanged() || contacts == null) {
            // Start a load when there is no result yet or the content has changed.
        	forceLoad();
        }

    }

    public List<Contact> loadContacts() {
        LocalContactReader localContactReader = new LocalContactReader(context);

        List<Contact> contactList = localContactReader.readContacts();
        if (contactList == null) {
        	contactList = new ArrayList<Contact>();
        }
        // The callback gets the unsorted list on the worker thread. The same list object is sorted
        // just after.
        if(callback != null){
        	callback.onContactsLoaded(contactList);
        }
        // The sort is by section key only. It is stable, so within a section the reader's query
        // order is kept.
        Collections.sort(contactList, NAME_COMPARATOR);
        return contactList;
    }

}
