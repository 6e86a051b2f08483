// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib, not on Maven Central): a FrameLayout that wraps
// the activity's content and shows a menu view on the left or right side, moving the content aside.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	/** attachToActivity: wrap what android.R.id.content holds; call it after setContentView. */
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout above;
	private View menu;
	private int mode = LEFT;
	private boolean fadeEnabled = true;
	private boolean menuShowing;

	public SlidingMenu(Context context) {
		super(context);
		above = new FrameLayout(context);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = parent.getChildAt(0);
			parent.removeView(child);
			above.addView(child);
		}
		parent.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setMode(mode);
	}

	/** LEFT or RIGHT: the side the menu comes from. */
	public void setMode(int mode) {
		this.mode = mode;
		if (menu != null) {
			((LayoutParams) menu.getLayoutParams()).gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
			requestLayout();
		}
		update();
	}

	public void setFadeEnabled(boolean enabled) {
		this.fadeEnabled = enabled;
	}

	public void showMenu() {
		menuShowing = true;
		update();
		if (fadeEnabled && menu != null) {
			menu.setAlpha(0f);
			menu.animate().alpha(1f);
		}
	}

	public void showContent() {
		menuShowing = false;
		update();
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	/** The menu takes four fifths of the width, on the side of the mode. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (menu != null) {
			menu.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec) * 4 / 5;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		update();
	}

	private void update() {
		if (menu == null) {
			above.setTranslationX(0);
			return;
		}
		menu.setVisibility(menuShowing ? VISIBLE : GONE);
		int width = menu.getLayoutParams().width > 0 ? menu.getLayoutParams().width : menu.getWidth();
		above.setTranslationX(menuShowing ? (mode == RIGHT ? -width : width) : 0);
	}
}
