// Stand-in for the vendored sticky-header list (xthird.stickylist, not served): a ListView that shows the
// adapter's section headers above the first row of each section, uses the adapter's SectionIndexer for the
// fast-scroll index, and hides itself while the list is empty.
package xthird.stickylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class IndexerHeadersListView extends ListView {

	public IndexerHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter instanceof StickyHeaderAdapter ? new HeaderRowAdapter((StickyHeaderAdapter) adapter) : adapter);
	}

	public void setEmpty(boolean empty) {
		setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
	}
}
