/*
 * List adapter that joins several child adapters into one list, placing a header row before each
 * section's rows. Each position method walks the sections in order, subtracting every section's
 * size (its count plus one for the header) until the position falls inside one. View types are the
 * header type 0 followed by each child adapter's types, shifted into their own range.
 */
package com.tordalia.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionAdapter extends BaseAdapter {

	private List<SectionEntry> sections = new ArrayList<SectionEntry>();

	private static int headerViewType = 0;

	protected abstract View getHeaderView(String caption, int index,
			View convertView, ViewGroup parent);

	public void addSection(String title, Adapter adapter) {
		SectionEntry section = new SectionEntry();
		section.title = title;
		section.adapter = adapter;
		sections.add(section);
	}

	/**
	 * For example, sections of 2 and 3 rows give 7 rows.
	 */
	@Override
	public int getCount() {
		int total = 0;
		for (SectionEntry section : sections)
			total += section.adapter.getCount() + 1; // add one for header
		return total;
	}

	/**
	 * With sections of 2 and 3 rows, position 3 is the second header and position 4 is the second
	 * section's item 0; positions past the end give null.
	 */
	@Override
	public Object getItem(int position) {
		for (SectionEntry section : sections) {
			if (position == 0) {// the section header itself
				return section;
			}

			int size = section.adapter.getCount() + 1;
			if (position < size)
				return section.adapter.getItem(position - 1);
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Child types are shifted so they never collide: the first section's types start at 1, and
		// the next section's start at 1 plus the first section's type count.
		int typeOffset = headerViewType + 1; // start counting from here
		for (SectionEntry section : sections) {
			if (position == 0) {
				return headerViewType;
			}
			int size = section.adapter.getCount() + 1;
			if (position < size) {
				return typeOffset
						+ section.adapter.getItemViewType(position - 1);
			}
			position -= size;
			typeOffset += section.adapter.getViewTypeCount();
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionnum = 0;
		for (SectionEntry section : sections) {
			if (position == 0)
				return getHeaderView(section.title, sectionnum, convertView,
						parent);
			int size = section.adapter.getCount() + 1;
			if (position < size)
				return section.adapter.getView(position - 1, convertView,
						parent);
			position -= size;
			sectionnum++;
		}
		return null;
	}

	@Override
	public int getViewTypeCount() {
		int total = 1; // one for the header, plus those from sections
		for (SectionEntry section : sections)
			total += section.adapter.getViewTypeCount();
		return total;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are disabled; out-of-range positions return -1 and count as enabled.
		return (getItemViewType(position) != headerViewType);
	}


}
