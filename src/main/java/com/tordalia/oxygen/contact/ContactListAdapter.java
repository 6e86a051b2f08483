/*
 * Backs the sticky-header contact list: it keeps the full loaded list and a filtered view of it,
 * and serves rows, section headers and alphabet fast-scroll positions from the filtered view.
 * setContacts and setFilter rebuild the filtered list and call the overridden
 * notifyDataSetChanged, which recomputes the first row of each section before the list redraws.
 * Check states come from the provider's selected list and are written back by a
 * ContactCheckListener attached to each bound row. Section grouping assumes contacts arrive sorted
 * by section key, as ContactLoader sorts them.
 */
package com.tordalia.oxygen.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tordalia.resources.IdRes;
import com.tordalia.resources.LayoutRes;
import com.tordalia.oxygen.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xthird.stickylist.StickyHeaderAdapter;

public class ContactListAdapter extends BaseAdapter implements SectionIndexer, StickyHeaderAdapter{
	private List<Contact> allContacts = new ArrayList<Contact>();
	private List<Contact> filteredContacts = new ArrayList<Contact>();
	/**
	 * Fast-scroll index; entry 0 also catches every key that is not a letter A to Z, because
	 * getSectionIndex returns 0 when nothing matches.
	 */
	private static String[] SECTIONS = { "#", "A", "B", "C", "D", "E", "F", "G", "H",
		"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
		"W", "X", "Y", "Z" };
	
    private String filterText;
    /**
     * For each entry of SECTIONS, the filtered position of its first contact or of the nearest
     * earlier filled section; rebuilt on every notifyDataSetChanged.
     */
    private int[] sectionPositions;
	private Context context;
	SelectionListener selectionListener;
	SelectedContactsProvider provider;
    public ContactListAdapter(Context context, SelectedContactsProvider provider) {
        this.context = context;
        this.provider = provider;
    }
    private void bindViewHolder(ViewHolder holder, Contact contact) {
    	// Detaching the old listener first matters on recycled rows: otherwise setChecked would
    	// fire the previous contact's listener and add or remove the wrong contact from the
    	// selection.
    	holder.checkBox.setOnCheckedChangeListener(null);
    	// contains uses Contact.equals, so any selected entry with the same phone number checks
    	// this row.
    	if(provider.getSelectedContacts().contains(contact)){
    		holder.checkBox.setChecked(true);
    	}else{
    		holder.checkBox.setChecked(false);
    	}
        holder.nameView.setText(contact.getName());
        
        holder.phoneView.setText(contact.getPhone());  
        
        holder.checkBox.setOnCheckedChangeListener(new ContactCheckListener(this,contact));
        
    }

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		 final TextView tv;
         if (convertView == null) {
             convertView = LayoutInflater.from(context).inflate(LayoutRes.contact_list_item_header, null);
             // set the text view as the tag
             tv = (TextView) convertView.findViewById(IdRes.headtext);
             convertView.setTag(tv);
         } else {
             tv = (TextView) convertView.getTag();
         }
		tv.setText(getContact(position).getSectionLabel());
		return convertView;
	}
	
	public Contact getContact(int position){
		return getFilteredContacts().get(position);
	}
	
    public List<Contact> getFilteredContacts() {
        return filteredContacts;
    }
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
	/**
	 * Expects an already lowercased constraint and matches it as a substring of the lowercased
	 * name or pinyin form, so "bo" keeps "Bob"; an empty string copies every contact.
	 */
	public void setFilter(String constraint) {
        filterText = constraint;
        filteredContacts.clear();
        if ("".equals(constraint)) {
            for (Contact mDisplayedValues : allContacts) {
                filteredContacts.add(mDisplayedValues);
            }
        } else {
            for (Contact mDisplayedValues : allContacts) {
                if (mDisplayedValues.getName().toLowerCase().contains(filterText)
                		||mDisplayedValues.getPinyinName().toLowerCase().contains(filterText)) {
                    filteredContacts.add(mDisplayedValues);
                }
            }
        }
        notifyDataSetChanged();
	}
	/**
	 * Replaces the adapter's data, notifying the attached ListView (through the attached DataSetObservable) of any updates.
	 * @param contacts
	 */
	public void setContacts(List<Contact> contacts) {
		if (contacts == null){
			contacts = new ArrayList<Contact>();
		}
		Logger.log("ContactListAdapter", "swapData people :"+contacts.size());
		// The given list is kept by reference while filteredContacts is refilled as a separate
		// list, so filtering never edits the caller's list.
		allContacts = contacts;
		filteredContacts.clear();
        for (Contact mDisplayedValues : allContacts) {
            filteredContacts.add(mDisplayedValues);
        }
		notifyDataSetChanged();
	}

 	/**
 	 * Linear, case-insensitive lookup in SECTIONS; an unmatched key such as "9" falls back to 0,
 	 * the "#" section.
 	 */
 	public int getSectionIndex(String index){
		int length = SECTIONS.length;
		for(int i = 0; i < length; i++){
			if(SECTIONS[i].equalsIgnoreCase(index)){
				return i;
			}
		}
		return 0;
	}

	@Override
	public long getHeaderId(int position) {
		// The key's first character as a number, e.g. 'B' gives 66, so adjacent rows with the same
		// key share one sticky header.
		return getContact(position).getSectionKey().charAt(0);
	}
	@Override
	public int getCount() {
		return getFilteredContacts().size();
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the filter changes.
		return position;
	}


	@Override
	public int getPositionForSection(int sectionIndex) {
		// Out-of-range indices give -1; in range, the value cached by notifyDataSetChanged, which
		// may itself be -1.
		if (sectionIndex >= 0 && sectionIndex < SECTIONS.length)
            return sectionPositions[sectionIndex];


        return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return getSectionIndex(getContact(position).getSectionKey());
	}

	@Override
	public Object[] getSections() {
		return SECTIONS;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
        View v;
		// Only a fresh row is inflated and tagged with a new ViewHolder; recycled rows reuse their
		// tagged holder, and both are rebound below.
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(LayoutRes.contact_list_item, null);

            holder = new ViewHolder(this);

			holder.checkBox = (CheckBox) v.findViewById(IdRes.checkbox);
			holder.nameView = (TextView) v.findViewById(IdRes.name);
			holder.phoneView = (TextView) v.findViewById(IdRes.phone);

            v.setTag(holder);
		} else {
			v = convertView;
			holder = (ViewHolder) v.getTag();
		}
	

		Contact contact = getContact(position);
        bindViewHolder(holder, contact);
        return v;
	}
	
	@Override
	public void notifyDataSetChanged() {
	    // Cache section indices
        final int sectionCount = SECTIONS.length;
        // Worked example: filtered keys A, A, C give A=0 and C=2 after the first pass; the
        // carry-over then leaves # at -1, sets B to 0 and D through Z to 2, so jumping to an empty
        // letter lands on the nearest earlier section.
        sectionPositions = new int[sectionCount];
        Arrays.fill(sectionPositions, -1);

        int position = 0;
        for (Contact displayedValue : getFilteredContacts()) {
            int sectionIndex = getSectionIndex(displayedValue.getSectionKey());
            if (sectionPositions[sectionIndex] == -1) {
            	sectionPositions[sectionIndex] = position;
            }
            position++;
        }
        // Carry over section positions to any unset (-1) entry
        int lastPosition = -1;
        for (int i = 0; i < sectionCount; i++) {
            if (sectionPositions[i] == -1)
            	sectionPositions[i] = lastPosition;

            else lastPosition = sectionPositions[i];
        }
        // Recomputing before super keeps the cached positions in step with the rows the list is
        // about to redraw.
        super.notifyDataSetChanged();
	}

}
