/*
 * Shows a tabbed screen: a TabPageIndicator over a pager of fragments supplied by
 * VehicleTabAdapter. Swiping is disabled, so tabs change only through the indicator. The
 * "statisticsnum" extra chooses the opening tab. onCreate finds the views, then builds the tabs,
 * then adds the page listener, in that order, since each step uses the views found before it.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.VehicleTabAdapter;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.view.CustomViewPager;
import com.viewpagerindicator.TabPageIndicator;

public class BindVehicleTabActivity extends BaseActivity {

    private TabPageIndicator tabIndicator;
    private CustomViewPager viewPager;
    private FragmentManager fragmentManager;
    private FragmentPagerAdapter pagerAdapter;
    public String statisticsNum;//跳转到指定标签
    private void initViews(){
        tabIndicator = (TabPageIndicator) this.findViewById(R.id.bind_indicator);
        viewPager = (CustomViewPager) this.findViewById(R.id.bind_viewpager);
        // With scrolling off, the user moves between pages only by tapping tabs.
        viewPager.setScrollEnabled(false);
    }
    
    private void initTabs(){
        statisticsNum=getIntent().getStringExtra("statisticsnum");
        setActionBarTitleRes(R.string.get_car);
        fragmentManager = getSupportFragmentManager();
        pagerAdapter=new VehicleTabAdapter(fragmentManager, this);
        viewPager.setAdapter(pagerAdapter);
        // Keeping three pages on each side retains the tab fragments instead of recreating them
        // when switching.
        viewPager.setOffscreenPageLimit(3);
        tabIndicator.setViewPager(viewPager);
        // "one", "two" and "three" open tabs 0, 1 and 2. Any other value, or a missing extra,
        // leaves the pager on its first page.
        if ("one".equals(statisticsNum)) {
            tabIndicator.setCurrentItem(0);
        }else if ("two".equals(statisticsNum)) {
            tabIndicator.setCurrentItem(1);
        }else if ("three".equals(statisticsNum)) {
            tabIndicator.setCurrentItem(2);
        }
        
    }
    private void bindListeners() {
        // The listener is set on the indicator, which relays the pager's page changes after
        // setViewPager.
        tabIndicator.setOnPageChangeListener(new BindVehicleTabPageChangeListener(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_vehicle_tab);
        initViews();
        initTabs();
        bindListeners();
    }
}
