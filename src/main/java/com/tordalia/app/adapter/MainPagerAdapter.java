/*
 * Backs a ViewPager with four fixed pages, one fragment each, and gives the page indicator a title
 * and an icon per page. Titles and icons come from two parallel resource arrays indexed by page
 * position. The four fragments are created once in the constructor and handed out by getItem in
 * the same order.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.apai.chewutong.R;
import com.tordalia.app.fragment.AbnormalCarFragment;
import com.tordalia.app.fragment.ComprehensiveSticFragment;
import com.tordalia.app.fragment.MileageFuelFragment;
import com.tordalia.app.fragment.MotorcadeCostFragment;
import com.viewpagerindicator.IconPagerAdapter;

/**
 * PagerAdapter
 * 
 */
public class MainPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    /**
     * titleIds, iconIds and fragments must keep the same length and order, because getCount uses
     * titleIds.length and every other method indexes the arrays by the same position.
     */
    private final static int[] titleIds = { R.string.fleet_costs_name, R.string.gas_mileage_name, R.string.abnormal_car_name, R.string.statistical_name };
    private final static int[] iconIds = { R.drawable.perm_group_costs, R.drawable.perm_group_gas_mileage, R.drawable.perm_group_abnormal, R.drawable.perm_group_complex };
    private Fragment costsFragment;
    private Fragment gasFragment;
    private Fragment abnormalFragment;
    private Fragment statisticsFragment;
    private Context context;
    private Fragment[] fragments;

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        costsFragment = new MotorcadeCostFragment();
        gasFragment = new MileageFuelFragment();
        abnormalFragment = AbnormalCarFragment.newInstance(null);
        statisticsFragment = new ComprehensiveSticFragment();
        fragments = new Fragment[] { costsFragment, gasFragment, abnormalFragment, statisticsFragment };
    }

    @Override
    public int getIconResId(int index) {
        return iconIds[index];
    }

    @Override
    public int getCount() {
        return titleIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    /**
     * POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so it
     * drops and re-adds the pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Resolved through the stored context on each call, so titles follow the current resources.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(titleIds[position]);
    }
}
