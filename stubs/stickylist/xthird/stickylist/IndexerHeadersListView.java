// Stand-in for the vendored sticky-header list (xthird.stickylist, not served): a ListView that shows the
// adapter's section headers above the first row of each section, keeps the header of the top row pinned
// at the top while scrolling, uses the adapter's SectionIndexer for the fast-scroll index, and hides itself
// while the list is empty.
package xthird.stickylist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class IndexerHeadersListView extends ListView {
	private StickyHeaderAdapter headerAdapter;
	private HeaderRowAdapter rowAdapter;
	private View pinnedHeader;

	public IndexerHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter instanceof StickyHeaderAdapter) {
			headerAdapter = (StickyHeaderAdapter) adapter;
			rowAdapter = new HeaderRowAdapter(headerAdapter);
			adapter = rowAdapter;
		}
		super.setAdapter(adapter);
	}

	public void setEmpty(boolean empty) {
		setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (headerAdapter == null || getChildCount() == 0 || first < 0 || first >= headerAdapter.getCount()) {
			return;
		}
		pinnedHeader = headerAdapter.getHeaderView(first, pinnedHeader, this);
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = pinnedHeader.getMeasuredHeight();
		pinnedHeader.layout(0, 0, getWidth(), height);
		// the next section's header pushes the pinned one up
		int offset = 0;
		if (first + 1 < headerAdapter.getCount() && rowAdapter.startsSection(first + 1) && getChildCount() > 1) {
			offset = Math.min(0, getChildAt(1).getTop() - height);
		}
		canvas.save();
		canvas.translate(0, offset);
		pinnedHeader.draw(canvas);
		canvas.restore();
	}
}
