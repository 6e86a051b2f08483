/*
 * Base fragment for a searchable, paged vehicle list. A subclass calls setupList once onCreateView
 * has built the views, overrides loadData to request page pageNo, and passes each response to
 * onListLoaded. VehiclePageScrollListener bumps pageNo at the end of the list, and
 * VehicleSearchClickListener stores the keyword and calls reloadData.
 */
package com.tordalia.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.MatchVehicleAdapter;
import com.tordalia.app.bean.MatchVehicleBean;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.List;

/**
 * 可按车牌搜索、分页加载的车辆列表
 */
public class BaseVehicleFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	protected String keyword = "";
	/**
	 * Zero-based: 0 is the first page, so more pages remain while pageNo + 1 < pageCount.
	 */
	protected int pageNo;
	protected int pageCount;
	protected MatchVehicleAdapter adapter;
	protected ListView listView;
	EditText keywordInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_vehicle_list, container, false);
		keywordInput = (EditText) view.findViewById(R.id.vehicle_keyword);
		listView = (ListView) view.findViewById(R.id.vehicle_list);
		listView.setEmptyView(view.findViewById(R.id.vehicle_empty));
		view.findViewById(R.id.vehicle_search).setOnClickListener(new VehicleSearchClickListener(this));
		return view;
	}

	protected void setupList() {
		adapter = new MatchVehicleAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new VehiclePageScrollListener(this));
		pageNo = 0;
		loadData();
	}

	/** 子类先调用super，再发送第pageNo页的请求 */
	protected void loadData() {
	}

	/** 按新的关键字从第一页重新加载 */
	protected void reloadData() {
		// Only resets the page here. An override must issue the new request itself.
		pageNo = 0;
	}

	protected void onListLoaded(NetMessageInfo info, List<MatchVehicleBean.MatchVehicle> list) {
		pageCount = ((OFBaseBean) info.responsebean).pages;
		// A fresh first page replaces the old rows, so a new search does not append to earlier
		// results. Later pages are appended.
		if (pageNo == 0) {
			adapter.getVehicles().clear();
		}
		adapter.getVehicles().addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
