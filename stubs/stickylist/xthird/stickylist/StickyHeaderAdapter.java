// Stand-in for the vendored sticky-header list (xthird.stickylist, not served): an adapter that also gives
// a section header for each position; rows with the same header id share one header.
package xthird.stickylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyHeaderAdapter extends ListAdapter {
	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
