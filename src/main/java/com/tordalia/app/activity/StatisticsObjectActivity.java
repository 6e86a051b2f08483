package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;

/**
 * 统计入口：车辆统计分析、司机统计
 */
public class StatisticsObjectActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics_object);
		setActionBarTitleRes(R.string.statistics_title);
		findViewById(R.id.statistics_vehicle).setOnClickListener(this);
		findViewById(R.id.statistics_driver).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.statistics_vehicle:
			intent.setClass(this, StatisticsAnalysisTabActivity.class);
			startActivity(intent);
			break;
		case R.id.statistics_driver:
			intent.setClass(this, StatisticsDriverActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
