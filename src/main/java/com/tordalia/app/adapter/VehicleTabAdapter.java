/*
 * Supplies a three-page pager of vehicle fragments for match, department and nearby. Each page's
 * title and indicator icon come from arrays indexed by position. The fragments are created once in
 * the constructor, and getItem returns those same instances. The page count is taken from titles,
 * so titles, icons and fragments must keep the same length and order.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.apai.chewutong.R;
import com.tordalia.app.fragment.DepartmentVehicleFragment;
import com.tordalia.app.fragment.MatchVehicleFragment;
import com.tordalia.app.fragment.NearbyVehicleFragment;
import com.viewpagerindicator.IconPagerAdapter;

public class VehicleTabAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	private Context context;
	private static final int[] titles = new int[] { R.string.match_title, R.string.department_title, R.string.nearby_title };
	private static final int[] icons = new int[] { R.drawable.perm_group_match, R.drawable.perm_group_department, R.drawable.perm_group_nearby, };
	private Fragment matchFragment;
	private Fragment departmentFragment;
	private Fragment nearbyFragment;
	private Fragment[] fragments;

	public VehicleTabAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
		this.matchFragment= new MatchVehicleFragment();
		this.departmentFragment = new DepartmentVehicleFragment();
		this.nearbyFragment = new NearbyVehicleFragment();
		fragments = new Fragment[] { matchFragment, departmentFragment, nearbyFragment };
	}

	@Override
	public int getIconResId(int index) {
		return icons[index];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Looks up the title string in the context's resources on each call.
		return context.getResources().getString(titles[position]);
	}
}
