/*
 * Start screen that adds one home fragment chosen by user role and handles leaving on the Back
 * key. A first Back press shows a toast, sets the static exitPending flag and schedules a
 * HomeResetTask on exitTimer for 2000 ms later. A Back press while exitPending is still true
 * finishes the activity and ends the process.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.fragment.HomeDriverFragment;
import com.tordalia.app.fragment.HomeManagerFragment;
import com.tordalia.app.fragment.HomeUserFragment;
import com.tordalia.app.util.AppStateUtils;

import java.util.Timer;

public class HomeActivity extends BaseActivity {
	
	private HomeDriverFragment driverFragment;
	private HomeUserFragment userFragment;
	private HomeManagerFragment managerFragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	/**
	 * Static, so it outlives the instance; onDestroy resets it so a new HomeActivity starts with
	 * the one-press warning.
	 */
	static Boolean exitPending = false;
	private Timer exitTimer;

	public void initHomeFragment(){
		// Made here because onKeyDown schedules on it and onDestroy cancels it.
		exitTimer = new Timer();
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// Checked in order: manager first, then transport user, otherwise driver.
		if (AppStateUtils.isNotDriverOrTransport()) {
			managerFragment = new HomeManagerFragment();
			transaction.add(R.id.home_contain_layout, managerFragment);
		}else if (AppStateUtils.isTransportUser()){
			userFragment = new HomeUserFragment();
			transaction.add(R.id.home_contain_layout, userFragment);
		} else{
			driverFragment = new HomeDriverFragment();
			transaction.add(R.id.home_contain_layout,driverFragment);
		}
		transaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_home);
		initHomeFragment();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling drops any reset task still pending.
		exitTimer.cancel();
		exitPending = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPending) {
				exitPending = true;
				Toast.makeText(getBaseContext(), getResources().getString(R.string.pressed_again_and_out), Toast.LENGTH_SHORT).show();
				HomeResetTask task = new HomeResetTask(HomeActivity.this);
				exitTimer.schedule(task, 2000);
			} else {
				finish();
				// System.exit ends the whole process, not just this activity.
				System.exit(0);
			}
			// Returning true consumes Back, so the default finish does not run on the first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
