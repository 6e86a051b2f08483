package com.tordalia.app.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tordalia.app.StandIn;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the car screens' pull-to-refresh lists: rows as shown, pull down, scroll to the end, tap. */
final class CarLists {
	private CarLists() {
	}

	/** The text of view {@code textId} in each row the list shows. */
	static List<String> texts(PullToRefreshListView list, int textId) {
		ListView lv = list.getRefreshableView();
		// The ListView wraps its adapter for the refresh header. The wrapped adapter gives only
		// the data rows.
		Adapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++) out.add(((TextView) a.getView(i, null, lv).findViewById(textId)).getText().toString());
		return out;
	}

	/** Drags the list down past the header and lets go, as a user pulls to refresh. */
	static void pull(PullToRefreshListView list) {
		long t = SystemClock.uptimeMillis();
		// All events share one timestamp. The moves go down in 60-pixel steps from y 10 to 600,
		// far enough past the header to trigger a refresh on release.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 600; y += 60) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
		StandIn.waitNet();
	}

	/** Scrolls the list to its last row and stops, as a user does to load more. */
	static void scrollToEnd(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		// This count includes header rows. Reporting all n rows as visible out of n marks the last
		// row as reached.
		int n = lv.getAdapter().getCount();
		list.onScroll(lv, 0, n, n);
		list.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StandIn.waitNet();
	}

	/** Taps row {@code row} (0 = first data row; the list's refresh header comes before it). */
	static void tap(PullToRefreshListView list, int row) {
		ListView lv = list.getRefreshableView();
		// Position 0 is the refresh header, so data row k sits at k + 1.
		lv.performItemClick(new View(lv.getContext()), row + 1, 0);
	}
}
