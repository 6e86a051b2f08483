package com.tordalia.app;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.apai.chewutong.R;
import com.tordalia.app.activity.LoginActivity;
import com.tordalia.app.view.Combox;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.tordalia.app.application.AppConfig;
import com.tordalia.app.prefs.UserPrefs;
import com.tordalia.oxygen.net.BaseBean;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.net.NetWorkThread;
import com.tordalia.oxygen.util.JsonUtils;
import com.tordalia.stub.server.FleetServer;
import com.tordalia.stub.server.Store;

/**
 * Test helper: one server stand-in for the test JVM, on the address of the app's server setting (the build sets
 * it; the app reads it once, when MyApplication loads), and the wait for the app's network threads.
 */
public final class StandIn {
	/**
	 * One per test JVM and kept running; tests share its data, so a test needing the seed calls
	 * fresh().
	 */
	private static FleetServer server;

	private StandIn() {
	}

	/** The running server; its address is the app's server setting. */
	public static synchronized FleetServer server() {
		if (server == null) {
			try {
				// Only the port is taken from the server setting, so the app's requests to that
				// address reach this server.
				int port = URI.create(System.getProperty(AppConfig.SERVER_PROPERTY, AppConfig.DEFAULT_SERVER)).getPort();
				server = new FleetServer(Store.load(Store.defaultSeed())).start(port);
			} catch (Exception e) {
				// Start-up failures surface in the first test that needs the server.
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** The server with its seed data again, for a test that starts from it. */
	public static FleetServer fresh() {
		try {
			// Resets the data only; the running server and its port stay.
			server().store.reset();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return server;
	}

	/** Logs in on the login screen as a user does and opens the home screen that the login starts. */
	public static Activity login(String userName, String password) {
		Activity login = loginScreen();
		type(login, userName, password);
		login.findViewById(R.id.login_button).performClick();
		// The home screen is started only once the login reply is handled, so the wait comes
		// before reading the intent.
		waitNet();
		// getNextStartedActivity takes the intent off Robolectric's queue; a second read gets the
		// next one or null.
		Intent home = shadowOf(login).getNextStartedActivity();
		assertNotNull("login did not open the home screen", home);
		return open(home);
	}

	/** The login screen, as the splash opens it. */
	public static Activity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Types the account and password into the login screen. */
	public static void type(Activity login, String userName, String password) {
		((Combox) login.findViewById(R.id.user_name_combox)).setText(userName);
		((EditText) login.findViewById(R.id.login_user_passwd)).setText(password);
	}

	/** The default prefs, where the login's user data land for the rest of the app. */
	public static SharedPreferences prefs() {
		return UserPrefs.getDefaultPrefs(RuntimeEnvironment.getApplication());
	}

	/** Opens the screen an intent names, as the system does, and lets its first requests answer. */
	public static Activity open(Intent intent) {
		try {
			Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			// Lets the new screen's first requests answer, so callers see loaded content.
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

	/** Taps the view and opens the screen that the tap started. */
	public static Activity tap(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		return next(from);
	}

	/** Class name of the screen that the activity started last. */
	public static String started(Activity from) {
		// Consumes the started intent as next() does, so calling both for one start leaves next()
		// nothing. Throws NullPointerException when nothing was started.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** The text of the TextView with that id under root. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with that id on the screen. */
	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The day so many days from today, "yyyy-MM-dd". */
	public static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Sets the shown picker's fields (NumberPicker id, value, ...), confirms it and lets the network answer. */
	public static void pick(int... idValues) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// idValues holds id, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < idValues.length; i += 2) {
			((NumberPicker) dialog.findViewById(idValues[i])).setValue(idValues[i + 1]);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The confirm handler runs on the main looper; idling it lets the value reach the screen
		// before waitNet watches the requests it starts.
		shadowOf(Looper.getMainLooper()).idle();
		waitNet();
	}

	/** Picks the day so many days from today in the date dialog that the date field opens; the field shows it. */
	public static void pickDate(Activity a, int field, int days) {
		a.findViewById(field).performClick();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar months are 0-based, as updateDate expects, so they pass straight through.
		d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(day(days), text(a, field));
	}

	/** A reply as the network thread hands it to a screen: its thread name and the bean read from the JSON text. */
	public static NetMessageInfo reply(String threadName, String json, Class<? extends BaseBean> type) {
		NetMessageInfo m = new NetMessageInfo();
		m.threadName = threadName;
		m.responsebean = JsonUtils.fromJson(json, type);
		return m;
	}

	/** Runs the main looper until no request of the app is under way (at most 10 s). */
	public static void waitNet() {
		// 2000 rounds of a 5 ms real sleep bound the wait at about 10 s.
		for (int i = 0; i < 2000; i++) { // the test's clock is Robolectric's, so count the 5 ms waits
			// Idling first handles replies already posted, which may start further requests.
			shadowOf(Looper.getMainLooper()).idle();
			// no request thread left and nothing they posted still queued
			if (!busy() && shadowOf(Looper.getMainLooper()).isIdle()) return;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early without failing the test.
				return;
			}
		}
		throw new AssertionError("network did not answer in time");
	}

	private static boolean busy() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Any live NetWorkThread in the JVM counts, including one still running from an
			// earlier test.
			if (t instanceof NetWorkThread && t.isAlive()) return true;
		}
		return false;
	}
}
