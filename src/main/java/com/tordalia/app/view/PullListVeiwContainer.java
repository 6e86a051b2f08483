/*
 * Wraps a pull-to-refresh list that loads data page by page and shows a text while the list is
 * empty. Pulling down resets the zero-based page index to 0, and pulling up advances it by one;
 * either way the page listener receives the new index. The refresh mode decides whether pulling up
 * is allowed, and it is recomputed only in refresh, so a new page count takes effect only there.
 */
package com.tordalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** 下拉刷新、上拉加载下一页的列表容器，列表为空时显示提示文字 **/
public class PullListVeiwContainer extends FrameLayout implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListView pullListView;

	private TextView emptyText;

	private IndexChangeListener pageListener;

	private int pageIndex = 0;

	private int pageCount = 0;

	public PullListVeiwContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.pull_list_container, this);
		pullListView = (PullToRefreshListView) findViewById(R.id.pull_container_list);
		emptyText = (TextView) findViewById(R.id.pull_container_empty);
		pullListView.setEmptyView(emptyText);
		pullListView.setOnRefreshListener(this);
		// With pageCount still 0, only pulling down is enabled at first.
		refresh();
	}

	public ListView getListView() {
		return pullListView.getRefreshableView();
	}

	public void setPageListener(IndexChangeListener listener) {
		this.pageListener = listener;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void showEmptyText(String text) {
		emptyText.setText(text);
	}

	public void hideEmptyText() {
		emptyText.setText("");
	}

	/** 数据加载结束：收起刷新头/尾 **/
	public void stopLoading() {
		// Queued through post instead of run inline, so it runs later on the view's UI queue.
		post(new ContainerRefreshTask(this));
	}

	/** 收起刷新状态，还有下一页时才允许上拉 **/
	void refresh() {
		pullListView.onRefreshComplete();
		// Pulling up is offered only while another page exists: with pageCount 3, index 1 gives
		// BOTH, and index 2 gives pull-down only.
		pullListView.setMode(pageIndex + 1 < pageCount ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex = 0;
		pageListener.onIndexChanged(pageIndex);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex++;
		pageListener.onIndexChanged(pageIndex);
	}
}
