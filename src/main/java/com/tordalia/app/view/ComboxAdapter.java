/*
 * Backs the drop-down list of a Combox with a list of LoginUser entries, showing each username in
 * a row with a delete button. Rows are inflated once and reused. Each bind attaches a fresh
 * ItemDeleteListener that holds the row position and this adapter, so deletions act on the same
 * items list the adapter reads from.
 */
package com.tordalia.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.db.LoginUser;

import java.util.ArrayList;

public class ComboxAdapter extends BaseAdapter {
	final Combox owner;
	Context context;
	/**
	 * Raw list from the constructor, held by reference, so ItemDeleteListener's removals change
	 * what getCount and getView see.
	 */
	ArrayList<LoginUser> items;
	private LayoutInflater inflater;
	/**
	 * Read by ItemDeleteListener; while null, deletions are reported to no one.
	 */
	ComboxListener listener = null;
	boolean showDelete = false;

	public ComboxAdapter(Combox combox, Context context, ArrayList items) {
		super();
		this.owner = combox;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	private void setListener(ComboxListener listener) {
		this.listener = listener;
	}

	public ComboxAdapter setShowDelete(boolean showDelete) {
		this.showDelete = showDelete;
		return this;
	}

	public boolean isShowDelete() {
		return showDelete;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the username string, not the LoginUser, which is why ComboxItemClickListener
		// casts the result to String.
		return items.get(position).getUsername();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.combox_list_item, null);
		TextView tv = (TextView) convertView.findViewById(R.id.itemtext);
		tv.setText(items.get(position).getUsername());
		Button button = (Button) convertView.findViewById(R.id.itembtn);
		// A new listener on every bind, so a recycled row always deletes the position it currently
		// shows.
		button.setOnClickListener(new ItemDeleteListener(this, position, parent));
		if (isShowDelete()) {
			button.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the button's space, so the row layout is the same
			// whether or not delete is shown.
			button.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
