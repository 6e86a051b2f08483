/*
 * Keeps a process-wide stack of open activities so that all of them can be finished at once. push
 * adds an activity and creates the shared static stack on first use. remove drops a single
 * activity, and finishAll finishes each entry and then empties the stack.
 */
package com.tordalia.app.activity2;

import android.app.Activity;

import java.util.Stack;

//activity管理类
public class AppManager {
	// 创建一个activity栈
	private static Stack<Activity> activityStack = null;
	private static AppManager instance = null;

	private AppManager() {
	}

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public static void finishAll() {
		for (Activity activity : activityStack) {
			activity.finish();
		}
		activityStack.clear();
	}

	public void push(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	public void remove(Activity activity) {
		if (activity != null)
			activityStack.remove(activity);
	}
}
