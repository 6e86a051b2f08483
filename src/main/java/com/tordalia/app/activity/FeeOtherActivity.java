package com.tordalia.app.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.apai.chewutong.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tordalia.app.adapter.OtherFeeAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.OtherCarCostListBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

/**
 * 其他费用列表：按车牌搜索，下拉刷新，点击查看详情
 */
public class FeeOtherActivity extends BaseActivity {
	EditText carNameEdit;
	OtherFeeAdapter adapter;
	private PullToRefreshListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fee_other);
		setActionBarTitleRes(R.string.other_fee);
		carNameEdit = (EditText) findViewById(R.id.fee_other_car_name);
		findViewById(R.id.fee_other_delete).setOnClickListener(new FeeOtherClearListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.fee_other_listview);
		adapter = new OtherFeeAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new FeeOtherRefreshListener(this));
		listView.setOnItemClickListener(new FeeOtherItemClickListener(this));
		loadOtherCostList("");
	}

	void loadOtherCostList(String lpno) {
		showProgressMessage("otherCarCostList");
		postRequest("otherCarCostList", PackagePostData.otherCarCostListFromNet(MyApplication.getUserPrefs().corpId,
				MyApplication.getUserPrefs().deptId, lpno, ""), OtherCarCostListBean.class);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		adapter.setFees(((OtherCarCostListBean) netMessageInfo.responsebean).detail.dataList);
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		listView.onRefreshComplete();
		super.uiFinish(netMessageInfo);
	}
}
