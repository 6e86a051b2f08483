/*
 * Shows tabbed car information pages for one vehicle. The title comes from the "mBrandName" extra.
 * objId comes from the intent for manager-type users and from the stored binding for others. A
 * CarInfoPagerAdapter is built with the bindDevice flag and this activity, and the tab indicator
 * is linked to the pager and opened on tab carInfoNum.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.CarInfoPagerAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.util.AppStateUtils;
import com.tordalia.app.view.CustomViewPager;
import com.viewpagerindicator.TabPageIndicator;

public class LocationCarInfoSildeActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	private CarInfoPagerAdapter pagerAdapter;
	private CustomViewPager viewPager;
	private TabPageIndicator tabIndicator;
	private int carInfoNum;
	private String objId;
	private String brandName;
	private boolean bindDevice;
	
	private void initViews(){
		tabIndicator = (TabPageIndicator) findViewById(R.id.location_service_indicator);
		viewPager = (CustomViewPager) findViewById(R.id.location_service_viewpager);
		viewPager.setScrollEnabled(false);
	}
	
	private void initData(){
		carInfoNum = getIntent().getIntExtra("carInfoNum", 0);
		brandName = getIntent().getStringExtra("mBrandName");
		// Defaults to true when the extra is absent.
		bindDevice = getIntent().getBooleanExtra("bindDevice", true); 
		setActionBarTitle(brandName);
		if (AppStateUtils.isNotDriverOrTransport()) {
			setObjId((String)getIntent().getSerializableExtra("objId"));
		}else{
			setObjId(MyApplication.getUserPrefs().bindObjId);
		}
		fragmentManager = getSupportFragmentManager();
		pagerAdapter = new CarInfoPagerAdapter(fragmentManager,bindDevice,this);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		// carInfoNum defaults to 0, which opens the first tab.
		tabIndicator.setCurrentItem(carInfoNum);
	}
	
	private void initExtra(){
		
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getBrandName() {
		return brandName;
	}

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_info_tab);
		// initViews must run before initData, which uses viewPager and tabIndicator.
		initViews();
		initData();
		initExtra();
	}

}
