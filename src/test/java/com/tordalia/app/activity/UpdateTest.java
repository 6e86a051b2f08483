/*
 * Checks the update dialog shown at start. offer() sets init's appVersion to 9.0 and
 * update.isForce, starts the app and returns the dialog, which must be showing. Accepting
 * downloads the file and hands it to the package installer. Skipping goes on to login, and a
 * forced offer has no skip and disables its button once pressed.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.application.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	static {
		StandIn.server();
	}

	/** The server offers version 9.0 (forced or not); the app starts and shows the update dialog. */
	@SuppressWarnings("unchecked")
	private static Dialog offer(int isForce) {
		Map<String, Object> init = StandIn.fresh().store.map("init");
		// Version 9.0 is the one offered to the app.
		init.put("appVersion", "9.0");
		((Map<String, Object>) init.get("update")).put("isForce", isForce);
		StartTest.startApp();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void updateDownloadsTheFileAndHandsItToTheInstaller() throws Exception {
		Dialog dialog = offer(0);
		// button1 accepts the update and closes the dialog.
		dialog.findViewById(R.id.button1).performClick();
		assertFalse(dialog.isShowing());
		Intent install = null;
		// The download does not finish within the click. This polls up to 500 times with 10 ms
		// sleeps, about five seconds in all, idling the main looper each time so the install
		// intent gets started.
		for (int i = 0; i < 500 && install == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
			install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		// This is the standard MIME type for an Android package.
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("updata.apk", apk.getName());
		// The file's bytes, read as UTF-8, must equal the store's entry for
		// /download/chewutong.apk.
		assertEquals(StandIn.server().store.map("files").get("/download/chewutong.apk"),
				new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void skipGoesOnToLoginAndAForcedUpdateHasNoSkip() {
		Dialog dialog = offer(0);
		// button2 skips the update.
		dialog.findViewById(R.id.button2).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// The purchase URL from init is saved even when the update dialog appears.
		assertEquals(StandIn.server().getBaseUrl() + "/purchase.html", MyApplication.getPreferences().purchaseUrl);

		dialog = offer(1);
		assertEquals(View.GONE, dialog.findViewById(R.id.button2).getVisibility());
		dialog.findViewById(R.id.button1).performClick();
		// On a forced update the dialog stays open and the accept button is disabled.
		assertTrue(dialog.isShowing());
		assertFalse(dialog.findViewById(R.id.button1).isEnabled());
	}
}
