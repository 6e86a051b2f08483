package com.tordalia.app;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import com.apai.chewutong.R;
import com.tordalia.app.activity.LoginActivity;
import com.tordalia.app.view.Combox;

import java.net.URI;

import com.tordalia.app.application.AppConfig;
import com.tordalia.oxygen.net.NetWorkThread;
import com.tordalia.stub.server.FleetServer;
import com.tordalia.stub.server.Store;

/**
 * Test helper: one server stand-in for the test JVM, on the address of the app's server setting (the build sets
 * it; the app reads it once, when MyApplication loads), and the wait for the app's network threads.
 */
public final class StandIn {
	private static FleetServer server;

	private StandIn() {
	}

	/** The running server; its address is the app's server setting. */
	public static synchronized FleetServer server() {
		if (server == null) {
			try {
				int port = URI.create(System.getProperty(AppConfig.SERVER_PROPERTY, AppConfig.DEFAULT_SERVER)).getPort();
				server = new FleetServer(Store.load(Store.defaultSeed())).start(port);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** The server with its seed data again, for a test that starts from it. */
	public static FleetServer fresh() {
		try {
			server().store.reset();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return server;
	}

	/** Logs in on the login screen as a user does and opens the home screen that the login starts. */
	public static Activity login(String userName, String password) {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((Combox) login.findViewById(R.id.user_name_combox)).setText(userName);
		((EditText) login.findViewById(R.id.login_user_passwd)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		waitNet();
		Intent home = shadowOf(login).getNextStartedActivity();
		assertNotNull("login did not open the home screen", home);
		return open(home);
	}

	/** Opens the screen an intent names, as the system does, and lets its first requests answer. */
	public static Activity open(Intent intent) {
		try {
			Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			waitNet();
			return a;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Opens the screen that the activity started last. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was opened", intent);
		return open(intent);
	}

	/** Runs the main looper until no request of the app is under way (at most 10 s). */
	public static void waitNet() {
		for (int i = 0; i < 2000; i++) { // the test's clock is Robolectric's, so count the 5 ms waits
			shadowOf(Looper.getMainLooper()).idle();
			// no request thread left and nothing they posted still queued
			if (!busy() && shadowOf(Looper.getMainLooper()).isIdle()) return;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
		throw new AssertionError("network did not answer in time");
	}

	private static boolean busy() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof NetWorkThread && t.isAlive()) return true;
		}
		return false;
	}
}
