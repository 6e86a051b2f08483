/*
 * Hosts one CarManagerContainerFragment for the handled-items list, passing the "type" extra (0
 * when absent) as its deal type along with the fixed values true and 1.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.fragment.CarManagerContainerFragment;

public class HadDealListActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private CarManagerContainerFragment containerFragment;
	private int dealType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_have_deal_list);
		dealType = getIntent().getIntExtra("type", 0);
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		containerFragment = CarManagerContainerFragment.newInstance(dealType, true,1);
		// replace swaps out whatever the container holds, so a recreated activity shows only the
		// new fragment.
		transaction.replace(R.id.have_deal_container, containerFragment);
		transaction.commit();
	}

}
