// Stand-in for the phone: the start command (mvn -q -Pstart test). Robolectric hosts the app; the server stand-in answers it.
package com.tordalia.stub.launcher;

import static org.robolectric.Shadows.shadowOf;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordalia.app.StandIn;

/**
 * Starts the server stand-in, opens the manifest's launcher activity, runs the main looper while the app's
 * requests are answered, follows each screen the app opens and prints it (activity and visible texts).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	static {
		StandIn.server();
	}

	@Test
	public void start() {
		System.out.println("服务器替身: " + StandIn.server().getBaseUrl());
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = open(intent);
		Dialog shown = null;
		for (int quiet = 0; quiet < 10 && screen != null;) {
			StandIn.waitNet();
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog != shown && dialog.isShowing()) {
				shown = dialog;
				print("对话框", dialog.getWindow().getDecorView());
			}
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				screen = open(next);
				quiet = 0;
			} else {
				quiet++;
			}
		}
	}

	private Activity open(Intent intent) {
		Activity activity;
		try {
			activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		StandIn.waitNet();
		print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
		return activity;
	}

	private static void print(String title, View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		System.out.println("== " + title + " " + texts);
	}

	private static void collect(View v, List<String> texts) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t.length() == 0) t = ((TextView) v).getHint();
			if (t != null && t.length() > 0) texts.add(t.toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
		}
	}
}
