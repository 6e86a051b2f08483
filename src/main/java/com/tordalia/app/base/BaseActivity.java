package com.tordalia.app.base;

import android.app.ActionBar;
import android.os.Bundle;

import com.tordalia.app.activity2.AppManager;

/**
 * 带操作栏标题的界面基类，打开的界面记入AppManager
 */
public class BaseActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().push(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().remove(this);
		super.onDestroy();
	}

	public ActionBar getSupportActionBar() {
		return getActionBar();
	}

	public void setActionBarTitleRes(int titleRes) {
		getSupportActionBar().setTitle(titleRes);
	}

	public void setActionBarTitle(String title) {
		getSupportActionBar().setTitle(title);
	}
}
