/*
 * Tests ContactFragment against a fake Phone provider registered under ContactsContract.AUTHORITY,
 * which serves rows set by open. Host adds the fragment and records each selection through
 * SelectionListener. open waits by idling the main looper until the progress container is gone.
 * The tests check letter sections, the section index, search by name or pinyin and the hand-off of
 * a checked contact. They also check the sort order of ContactLoader.NAME_COMPARATOR, that setData
 * delivers data once while the loader is reset, and the empty state.
 */
package com.tordalia.oxygen.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.apai.chewutong.R;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

	/** The phone's contacts as the Phone query sees them: {contact_id, display_name, number}. */
	public static class PhoneContacts extends ContentProvider {
		/**
		 * Static, so open can set the rows before the provider is set up; every query reads the
		 * current list.
		 */
		static List<String[]> rows = new ArrayList<String[]>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Columns follow the requested projection. Display name maps to r[1] and number to
			// r[2], and any other column gets the id r[0]. For example, the projection
			// [contact_id, display_name, number] with row {"1", name, phone} gives "1", the name
			// and the phone.
			MatrixCursor c = new MatrixCursor(projection);
			for (String[] r : rows) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = projection[i].equals(ContactsContract.Contacts.DISPLAY_NAME) ? r[1]
							: projection[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? r[2] : r[0];
				}
				c.addRow(values);
			}
			return c;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A screen hosting the picker, as README shows. */
	public static class Host extends FragmentActivity implements SelectionListener {
		List<Contact> selected = new ArrayList<Contact>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Placing the fragment in android.R.id.content makes it fill the screen.
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactFragment()).commit();
		}

		@Override
		public void onSelectionChanged(List<Contact> contacts) {
			// The list is copied, so the test reads the selection as it was at the last callback.
			selected = new ArrayList<Contact>(contacts);
		}
	}

	private static Host open(String[]... contacts) {
		// With no arguments, the provider serves an empty list.
		PhoneContacts.rows = Arrays.asList(contacts);
		// Registering under the contacts authority makes the fragment's query reach this provider.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		// Contacts load off the main thread. The loop keeps idling the main looper until the
		// progress view is gone, and fails after ten seconds.
		for (long end = System.currentTimeMillis() + 10000; host.findViewById(R.id.progressContainer).getVisibility() != View.GONE;) {
			if (System.currentTimeMillis() > end) throw new AssertionError("contacts not loaded");
			shadowOf(Looper.getMainLooper()).idle();
		}
		return host;
	}

	/** Rows as shown: "letter name" where a section starts, else "name". */
	private static List<String> rows(ListView list) {
		// A row's header is visible only where a new letter section starts, so the second L
		// contact shows its name alone.
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView head = (TextView) row.findViewById(R.id.headtext);
			String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
			out.add(head.getVisibility() == View.VISIBLE ? head.getText() + " " + name : name);
		}
		return out;
	}

	@Test
	public void listsByLetterSearchesAndHandsCheckedToTheHost() {
		Host host = open(new String[] { "1", "张伟", "13800138003" }, new String[] { "2", "李明", "13800138002" },
				new String[] { "3", "Alice", "13900000001" }, new String[] { "4", "王建国", "13800138001" },
				new String[] { "5", "刘洋", "13800138004" });
		ListView list = (ListView) host.findViewById(R.id.indexstickylistview);
		assertEquals(Arrays.asList("A Alice", "L 李明", "刘洋", "W 王建国", "Z 张伟"), rows(list));
		SectionIndexer index = (SectionIndexer) list.getAdapter();
		// Section W starts at position 3, and position 3 maps back to section W.
		assertEquals(3, index.getPositionForSection(Arrays.asList(index.getSections()).indexOf("W")));
		assertEquals("W", index.getSections()[index.getSectionForPosition(3)]);
		// pinyin and name, any case
		((EditText) host.findViewById(R.id.searchView)).setText("li");
		assertEquals(Arrays.asList("A Alice", "L 李明", "刘洋"), rows(list));
		((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.checkbox)).performClick();
		assertEquals(1, host.selected.size());
		assertEquals("13800138002", host.selected.get(0).getPhone());
	}

	@Test
	public void loaderSortsContactsWithoutKeyFirstAndHandsDataOnceWhileReset() {
		// The contact with an empty name gets no pinyin key, and the comparator puts key-less
		// contacts first, followed by a and then b.
		Contact b = Contact.create("1", "B", "1"), none = Contact.create("2", "", "2"), a = Contact.create("3", "A", "3");
		b.setPinyinName("b");
		a.setPinyinName("a");
		List<Contact> list = new ArrayList<Contact>(Arrays.asList(b, none, a));
		Collections.sort(list, ContactLoader.NAME_COMPARATOR);
		assertEquals(Arrays.asList(none, a, b), list);

		final int[] ready = { 0 };
		new ContactLoader(RuntimeEnvironment.getApplication()) { // reset until started
			@Override
			protected void onDataReady(List<Contact> data) {
				ready[0]++;
			}
		}.setData(list);
		assertEquals(1, ready[0]);
	}

	@Test
	public void noContactsShowsTheEmptyText() {
		// No rows at all.
		Host host = open();
		assertEquals(View.VISIBLE, host.findViewById(R.id.internalEmpty).getVisibility());
		// With no contacts the list is made invisible and the empty text is shown.
		assertEquals(View.INVISIBLE, host.findViewById(R.id.indexstickylistview).getVisibility());
	}
}
