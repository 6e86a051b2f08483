package com.tordalia.app.activity;

import android.os.Bundle;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseWebActivity;

/**
 * 设置中的网页：category 1 服务条款，2 购买设备
 */
public class WebViewActivity extends BaseWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getIntExtra("category", 2) == 1) {
			setActionBarTitleRes(R.string.set_service_rule);
		} else {
			setActionBarTitleRes(R.string.set_buy_device);
		}
	}
}
