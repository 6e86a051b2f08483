/*
 * Plain holder pairing a section's header title with the adapter supplying its rows.
 */
package com.tordalia.app.view;

import android.widget.Adapter;

class SectionEntry {
	String title;

	Adapter adapter;
}
