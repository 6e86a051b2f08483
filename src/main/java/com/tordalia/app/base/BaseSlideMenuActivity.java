/*
 * Base activity that wraps its content in a SlidingMenu whose menu pane hosts a
 * LocationServiceBehindFragment, opened and closed from an optional action bar item. A subclass
 * passes its title resource to the constructor and calls setContentView(int) to build the menu. It
 * may also set a department-select listener, which onStart hands to the fragment's tree view.
 */
package com.tordalia.app.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.apai.chewutong.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tordalia.app.fragment.LocationServiceBehindFragment;
import com.tordalia.app.view.TreeNodeActionListener;

/**
 * 右侧滑出部门/车辆树的界面基类，树由LocationServiceBehindFragment显示
 */
public class BaseSlideMenuActivity extends BaseActivity {
	private final int titleRes;
	public SlidingMenu slidingMenu;
	protected LocationServiceBehindFragment behindFragment;
	protected int locationType;
	private boolean locationEnabled;
	private TreeNodeActionListener deptSelectListener;

	/**
	 * Android creates activities through a no-argument constructor, so each subclass needs one
	 * that calls this constructor with its title resource.
	 */
	public BaseSlideMenuActivity(int titleRes) {
		this.titleRes = titleRes;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitleRes(titleRes);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// slidingMenu and behindFragment stay null until a subclass calls this overload.
		// setContentView(View) is not overridden and builds no menu.
		slidingMenu = new SlidingMenu(this);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		FrameLayout menuContainer = new FrameLayout(this);
		menuContainer.setId(R.id.slide_menu_container);
		slidingMenu.setMenu(menuContainer);
		behindFragment = new LocationServiceBehindFragment();
		// commit() is queued rather than run at once. onStart reads behindFragment.treeView only
		// after super.onStart().
		getSupportFragmentManager().beginTransaction().replace(R.id.slide_menu_container, behindFragment).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A listener set after onStart reaches the tree only on the next onStart. If none was set,
		// null is passed.
		behindFragment.treeView.setItemClickListener(deptSelectListener);
	}

	public void setLocationType(int locationType) {
		this.locationType = locationType;
	}

	/** 是否在操作栏显示打开部门树的按钮 */
	public void setLocationEnabled(boolean enabled) {
		locationEnabled = enabled;
		// Makes onCreateOptionsMenu run again, so the toggle item is added or dropped.
		invalidateOptionsMenu();
	}

	public void setDeptSelectListener(TreeNodeActionListener listener) {
		deptSelectListener = listener;
	}

	public void setDeptTitle(String title) {
		setActionBarTitle(title);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (locationEnabled) {
			menu.add(Menu.NONE, R.id.action_slide_menu, Menu.NONE, R.string.slide_menu_dept)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_slide_menu) {
			slidingMenu.toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
