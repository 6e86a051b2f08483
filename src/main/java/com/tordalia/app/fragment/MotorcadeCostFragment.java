/*
 * Reuses PieChartFragment unchanged; its onActivityCreated override only calls the parent.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;

/**
 * 车队链消费-pie图版本 
 */
public class MotorcadeCostFragment extends PieChartFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

}
