/*
 * Supplies the pages of a tabbed vehicle view in one of two modes: a five-page full mode, or a
 * four-page short mode that leaves out the real-time condition page. For each position, the title,
 * icon and fragment come from parallel arrays and a matching chain of conditionals, so all of them
 * must stay in the same order.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.apai.chewutong.R;
import com.tordalia.app.fragment.RealRecordTraceDataFragment;
import com.tordalia.app.fragment.RealVehicleRecordFragment;
import com.tordalia.app.fragment.RealtimeCarStatusFragment;
import com.tordalia.app.fragment.RealtimeTraceMapFragment;
import com.tordalia.app.fragment.StopCarMapFragment;
import com.viewpagerindicator.IconPagerAdapter;

public class CarInfoPagerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {
	private Context context;

	private static final int[] titleIds = { R.string.real_time_condition,R.string.vehicle_trace,R.string.car_stop_location ,
											R.string.real_time_tracking, R.string.car_recrod };
	private static final int[] iconIds = { R.drawable.selector_car_info_one,R.drawable.selector_car_info_two,R.drawable.selector_car_info_three,
										R.drawable.selector_car_info_four,R.drawable.selector_car_info_five};
	private static final int[] shortTitleIds = { R.string.vehicle_trace,R.string.car_stop_location ,
		R.string.real_time_tracking, R.string.car_recrod };
	private static final int[] shortIconIds = {R.drawable.selector_car_info_two,R.drawable.selector_car_info_three,
												R.drawable.selector_car_info_four,R.drawable.selector_car_info_five};
	/**
	 * Set once in the constructor, it decides which pair of arrays and which fragment sequence
	 * every lookup uses.
	 */
	private boolean fullMode;

	public CarInfoPagerAdapter(FragmentManager fm, boolean fullMode, Context context) {
		super(fm);
		this.context = context;
		this.fullMode = fullMode;
	}

	@Override
	public int getIconResId(int position) {
		return fullMode ? iconIds[position]:shortIconIds[position];
	}

	@Override
	public int getCount() {
		return fullMode ? titleIds.length:shortTitleIds.length;
	}
	
	/**
	 * POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager rebuild
	 * all pages with new fragments from getItem.
	 */
	@Override
	public int getItemPosition(Object object) {
	  return POSITION_NONE;
	}


	@Override
	public CharSequence getPageTitle(int position) {
		return fullMode ? context.getResources().getString(titleIds[position]):context.getResources().getString(shortTitleIds[position]);
	}

	@Override
	public Fragment getItem(int position) {
		// Builds a new fragment on each call. In short mode each class moves one position down;
		// for example, position 1 gives StopCarMapFragment, matching the car_stop_location title.
		// Any position past the listed ones gets RealVehicleRecordFragment.
		return fullMode ? (position == 0 ? new RealtimeCarStatusFragment(): position==1? new RealRecordTraceDataFragment()
		: position == 2 ? new StopCarMapFragment() : position == 3 ? new RealtimeTraceMapFragment() : new RealVehicleRecordFragment()):
		   (position == 0 ? new RealRecordTraceDataFragment() : position==1? new StopCarMapFragment()
		   : position == 2 ? new RealtimeTraceMapFragment() :  new RealVehicleRecordFragment());
	}
	
	/**
	 * The empty body bypasses FragmentStatePagerAdapter's own destroyItem, so the base class does
	 * not remove a dropped page's fragment or save its state.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

}
