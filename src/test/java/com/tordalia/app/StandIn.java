package com.tordalia.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

	/** Runs the main looper until no request of the app is under way (at most 10 s). */
	public static void waitNet() {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!busy()) {
				shadowOf(Looper.getMainLooper()).idle();
				if (!busy()) return;
			}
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
