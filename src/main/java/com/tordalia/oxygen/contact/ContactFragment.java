/*
 * Shows the device's phone contacts in a sectioned, filterable list with checkboxes and reports
 * selections to its host activity. Loading runs through a LoaderManager: every onResume restarts
 * loader 0, onCreateLoader builds a ContactLoader carrying the host's ContactsListener, and
 * onLoadFinished hands the sorted list to applyContacts, which fills the adapter and toggles the
 * empty view. Typing in the search box narrows the adapter to matching names. The checked contacts
 * live in this fragment's contacts list, which the adapter reaches through ContactFragmentSource
 * and which check listeners edit in place.
 */
package com.tordalia.oxygen.contact;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tordalia.resources.IdRes;
import com.tordalia.resources.LayoutRes;

import java.util.ArrayList;
import java.util.List;

import xthird.stickylist.IndexerHeadersListView;

public class ContactFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Contact>> {

    ContactListAdapter adapter;
    private IndexerHeadersListView listView;
    private TextView emptyView;

    /**
     * Holds the checked contacts, not the loaded ones; applyContacts never touches it, so earlier
     * selections stay checked when rows with the same phone numbers come back after a reload.
     */
    List<Contact> contacts = new ArrayList<Contact>();
    private View progressContainer;
    private EditText searchView;
    private ContactsListener listCallback;
    private SelectionListener selectionListener;
    
    /**
     * Restarting rather than reusing the loader discards any earlier result, so each call rereads
     * the contact store.
     */
    public void reloadContacts() {
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Needs onCreateView to have run, since it uses the views and adapter set up there; an empty
     * list shows the empty view and tells the list view it has no rows.
     */
    public void applyContacts(Loader<List<Contact>> loader, List<Contact> data) {
        progressContainer.setVisibility(View.GONE);
        adapter.setContacts(data);
        adapter.notifyDataSetChanged();
        if (data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmpty(true);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setEmpty(false);
        }
    }

    /**
     * Runs before onCreateView and onCreateLoader, which pass these listeners on; a host that
     * implements neither leaves them null and simply gets no callbacks.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // the host screen gets the loaded list and the selection through the listeners it implements
        if (activity instanceof ContactsListener) {
            listCallback = (ContactsListener) activity;
        }
        if (activity instanceof SelectionListener) {
            selectionListener = (SelectionListener) activity;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Loader<List<Contact>> onCreateLoader(int i, Bundle bundle) {
        // The loader calls listCallback during its background load with each freshly read list.
        ContactLoader loader = new ContactLoader(getActivity());
        loader.setCallback(listCallback);
        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.contact, container, false);

        listView = (IndexerHeadersListView) view.findViewById(IdRes.indexstickylistview);
        emptyView = (TextView) view.findViewById(IdRes.internalEmpty);
        progressContainer = view.findViewById(IdRes.progressContainer);
        searchView = (EditText) view.findViewById(IdRes.searchView);

        // The adapter reads check states through ContactFragmentSource, so they always reflect
        // this fragment's contacts list.
        adapter = new ContactListAdapter(getActivity(), new ContactFragmentSource(ContactFragment.this));
        adapter.setSelectionListener(selectionListener);
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
        // Marked empty until the first load finishes and applyContacts decides.
        listView.setEmpty(true);
        searchView.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                } else {
                    // The adapter lowercases names before matching, so lowercasing here makes the
                    // search case-insensitive; clearing the box passes an empty string, which
                    // restores the full list.
                    adapter.setFilter(s.toString().toLowerCase());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        return view;
    }

    @Override
    public void onLoadFinished(Loader<List<Contact>> listLoader, List<Contact> contacts) {
        applyContacts(listLoader, contacts);
    }

    @Override
    public void onLoaderReset(Loader<List<Contact>> loader) {
        // Passing null makes the adapter swap in a new empty list, so no rows refer to the reset
        // loader's data.
        adapter.setContacts(null);
        listView.setFastScrollEnabled(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up contacts added or changed while the screen was in the
        // background.
        reloadContacts();
    }


}
