/*
 * Serves three fixed vehicle-management pages, with titles and icons, to a tabbed pager. The
 * constructor builds all three fragments up front, and getItem returns them by index from an
 * array.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.apai.chewutong.R;
import com.tordalia.app.fragment.CarManagerFaultlFragment;
import com.tordalia.app.fragment.CarManagerIllegalFragment;
import com.tordalia.app.fragment.CarManagerInsureFragment;
import com.viewpagerindicator.IconPagerAdapter;

public class CarManagerPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	private Fragment illegalFragment,faultFragment,insureFragment;
	private Fragment[] fragments;
	private Context context;

	private static final int[] titleIds = { R.string.illegal_vehicle_processing,R.string.fault_repair_processing,R.string.insurance_annual_processing};
	private static final int[] iconIds = { R.drawable.selector_car_manager_one,R.drawable.selector_car_manager_two,R.drawable.selector_car_manager_three};

	public CarManagerPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
		// Each fragment receives its own page index as its argument. The array below keeps them in
		// the same order as titleIds and iconIds.
		illegalFragment = CarManagerIllegalFragment.newInstance(0);
		faultFragment = CarManagerFaultlFragment.newInstance(1);
		insureFragment = CarManagerInsureFragment.newInstance(2);
		fragments = new Fragment[]{illegalFragment,faultFragment,insureFragment};
	}

	@Override
	public int getIconResId(int position) {
		return iconIds[position];
	}

	@Override
	public int getCount() {
		return titleIds.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return context.getResources().getString(titleIds[position]);
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the prebuilt instance. FragmentPagerAdapter calls getItem only when the
		// FragmentManager does not yet hold a fragment for that page.
		return fragments[position];
	}
	
}
