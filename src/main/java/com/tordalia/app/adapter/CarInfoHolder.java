package com.tordalia.app.adapter;

import android.widget.Button;

import com.tordalia.app.view.MyTextView;

class CarInfoHolder {

	final VehicleOrderAdapter2 owner;

	CarInfoHolder(VehicleOrderAdapter2 owner) {
		this.owner = owner;
	}

	MyTextView typeView;
	MyTextView valueView;
	MyTextView timeView;
	MyTextView addressView;
	MyTextView remarkView;
	Button actionButton;
	MyTextView statusView;
	MyTextView plateView;
	MyTextView speedView;

	MyTextView driverView;

}
