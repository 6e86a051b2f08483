// Stand-in for the vendored sticky-header list (xthird.stickylist, not served): wraps a StickyHeaderAdapter so that
// each row carries its header view, shown above the first row of each header id. Positions stay those of the adapter.
package xthird.stickylist;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

class HeaderRowAdapter extends BaseAdapter implements SectionIndexer {
	private final StickyHeaderAdapter adapter;

	HeaderRowAdapter(StickyHeaderAdapter adapter) {
		this.adapter = adapter;
	}

	boolean startsSection(int position) {
		return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		View header = null, item = null;
		if (row == null) {
			row = new LinearLayout(parent.getContext());
			row.setOrientation(LinearLayout.VERTICAL);
		} else {
			header = row.getChildAt(0);
			item = row.getChildAt(1);
			row.removeAllViews();
		}
		header = adapter.getHeaderView(position, header, row);
		item = adapter.getView(position, item, row);
		header.setVisibility(startsSection(position) ? View.VISIBLE : View.GONE);
		row.addView(header);
		row.addView(item);
		return row;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public Object[] getSections() {
		return adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
	}

	@Override
	public int getPositionForSection(int section) {
		return adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getPositionForSection(section) : 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSectionForPosition(position) : 0;
	}
}
