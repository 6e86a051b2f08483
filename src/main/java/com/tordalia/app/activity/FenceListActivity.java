/*
 * Shows the user's electronic fences in a list, reloads them from the server each time the screen
 * resumes, and deletes one through a dialog whose confirm and cancel buttons are bound to
 * listeners here. Requests are posted under a thread name, "listEfence" or "deleteEfence", and
 * uiSuccess branches on that name. A list reply replaces the shared fences list and hands it to
 * the adapter. A delete reply removes the row at the position carried with the request, so a
 * delete only works after a list reply has filled fences.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.EfenceAdapter;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.EFenceListBean;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.BaseBean;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.widget.MessageDialog;

import java.util.List;

public class FenceListActivity extends BaseActivity {
	private EFenceListBean fenceListBean;
	private ListView fenceListView;
	private EfenceAdapter adapter;
	List<EFenceListBean.EfenceBean> fences;
	/**
	 * deleteFence sends the fence id found at this index.
	 */
	int selectedPosition;
	/**
	 * Together with pageIndex 0, this asks for the first 10 fences; neither value is changed here.
	 */
	private int pageSize = 10;
	private int pageIndex = 0;
	/**
	 * Cleared by any failed request, after which the add menu item no longer opens the add screen
	 * for this activity instance.
	 */
	private boolean addFenceEnabled = true;
	MessageDialog dialog;

	
	private void initViews() {
		setActionBarTitleRes(R.string.elect_fence);
		fenceListView = (ListView) findViewById(R.id.efence_listView);
		dialog = new MessageDialog(this);
		dialog.setTitle(R.string.warn);
	}
	
	/**
	 * Runs from onResume, so every resume builds a new adapter and reloads the list, which picks
	 * up fences added on the add screen.
	 */
	private void initAdapter() {
		adapter = new EfenceAdapter(this);
		fenceListView.setAdapter(adapter);
		loadFences(true);
	}
	
	private void bindListeners() {		
		fenceListView.setOnItemClickListener(new FenceListItemClickListener(this));
		fenceListView.setOnItemLongClickListener(new FenceListItemLongClickListener(this));
		dialog.setPositiveButton(R.string.make_sure, new FenceDeleteClickListener(this));
		dialog.setMessage("");
		dialog.setNegativeButton(R.string.cancel, new FenceDeleteCancelListener(this));
	}
	
	
	/**
	 * position travels with the request and comes back as netMessageInfo.object, which tells
	 * uiSuccess which row to drop.
	 */
	public void deleteFence(int position){
		String efenceId = fences.get(selectedPosition).efenceId;
		showProgressMessage("deleteEfence");
		postRequestWithParam("deleteEfence", PackagePostData.fenceDel(efenceId), OFBaseBean.class,position);
	}
	
	public void loadFences(boolean isLoading){
		if (isLoading) {
			showProgressMessage("listEfence");
		}
		postRequest("listEfence", PackagePostData.fenceListFromNet(pageIndex,pageSize), EFenceListBean.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fence_list);
		initViews();
		// The adapter is not made here; onResume, which runs after onCreate, creates it and starts
		// the first load.
		bindListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item=menu.add(Menu.NONE, R.id.action_add_fence, Menu.NONE, R.string.add_fence);
		MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// With the flag false, the add item falls through to super without starting anything.
		if (addFenceEnabled) {
			if (item.getItemId() == R.id.action_add_fence) {
				Intent intent = new Intent();
				intent.setClass(FenceListActivity.this, AddEfenceActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("list_type", "addFence");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		initAdapter();
		super.onResume();
	}

	@Override
	public void uiError(NetMessageInfo netMessageInfo) {
		super.uiError(netMessageInfo);
	}

	@Override
	public void uiFailure(NetMessageInfo netMessageInfo) {
		super.uiFailure(netMessageInfo);
		addFenceEnabled = false;
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		super.uiFinish(netMessageInfo);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		if (netMessageInfo.threadName.equals("listEfence")) {
			fenceListBean = (EFenceListBean) netMessageInfo.responsebean;
			// A null response bean keeps the previous list and adapter contents.
			if (fenceListBean != null) {
				fences = fenceListBean.detail.efenceList;
				adapter.setFences(fences);
			}
			
		}else if(netMessageInfo.threadName.equals("deleteEfence")){
			dialog.cancel();
			// For example, deleting row 2 of 5 removes index 2, leaving 4 rows, and the adapter is
			// given the same list object again.
			int position = (Integer) netMessageInfo.object;
			fences.remove(position);
			adapter.setFences(fences);
		}
		super.uiSuccess(netMessageInfo);
	}
}
