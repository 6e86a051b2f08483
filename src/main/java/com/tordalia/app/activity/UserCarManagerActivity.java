package com.tordalia.app.activity;

import android.os.Bundle;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.CarManagerPagerAdapter;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.view.CustomViewPager;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 车务管理：违章、故障维修、保险年检三个标签
 */
public class UserCarManagerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_vehicle_tab);
		setActionBarTitleRes(R.string.car_manager);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.bind_indicator);
		CustomViewPager pager = (CustomViewPager) findViewById(R.id.bind_viewpager);
		pager.setAdapter(new CarManagerPagerAdapter(getSupportFragmentManager(), this));
		pager.setOffscreenPageLimit(3);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new UserCarPageListener(this));
	}
}
