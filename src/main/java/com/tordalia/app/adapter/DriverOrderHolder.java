package com.tordalia.app.adapter;

import android.widget.Button;

import com.tordalia.app.view.MyTextView;

class DriverOrderHolder {

	final DriverOrderAdapter owner;

	DriverOrderHolder(DriverOrderAdapter owner) {
		this.owner = owner;
	}

	MyTextView carFor;
	MyTextView passNote;
	MyTextView people;
	MyTextView departure;
	MyTextView trueEndTime;
	Button operation;
	MyTextView endTime;
	MyTextView carUser;
	MyTextView destination;

	MyTextView beginTime;

}
