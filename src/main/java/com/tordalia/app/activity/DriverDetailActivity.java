package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;

/**
 * 司机详情：可呼叫司机，确认后选定该司机
 */
public class DriverDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_detail);
		setActionBarTitleRes(R.string.driver_detail);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.driver_detail_name)).setText(intent.getStringExtra("name"));
		((TextView) findViewById(R.id.driver_detail_phone)).setText(intent.getStringExtra("phone"));
		((TextView) findViewById(R.id.driver_detail_mile)).setText(intent.getStringExtra("mile"));
		((TextView) findViewById(R.id.driver_detail_type)).setText(intent.getStringExtra("type"));
		((TextView) findViewById(R.id.driver_detail_lpno)).setText(intent.getStringExtra("lpno"));
		findViewById(R.id.driver_detail_call).setOnClickListener(new DriverDetailCallPhoneListener(this, intent));
		findViewById(R.id.driver_detail_close).setOnClickListener(new DriverDetailCloseListener(this));
	}
}
