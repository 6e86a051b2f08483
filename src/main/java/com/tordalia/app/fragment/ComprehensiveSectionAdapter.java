/*
 * Section adapter for the comprehensive list that supplies the header rows.
 */
package com.tordalia.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.view.SectionAdapter;

class ComprehensiveSectionAdapter extends SectionAdapter {

	final ComprehensiveSticFragment fragment;

	ComprehensiveSectionAdapter(ComprehensiveSticFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected View getHeaderView(String name, int index, View convertView, ViewGroup parent) {
		// Each call inflates a fresh compreheader layout without reusing convertView, writes the
		// section name into header_name and returns the new view.
		ComprehensiveViewHolder holder = new ComprehensiveViewHolder(fragment);
		convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.compreheader, null);
		holder.nameView = (TextView) convertView.findViewById(R.id.header_name);
		holder.nameView.setText(name);
		return convertView;
	}
}
