/*
 * Each test gets a fresh DDPeng with the billing set to unpaid and the callback list empty. The
 * helpers run the main looper after each input, so posted handler work has finished before
 * assertions.
 */
package gts.jijipkgagaol.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import billing.CarrierBilling;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts DDPeng from the launcher intent and plays the engine: send() hands DDPeng a JNI code and
 * runs the main looper; ShadowDDPeng.calls holds the native callbacks it made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDDPeng.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EngineTest {
	protected ActivityController<DDPeng> controller;
	protected DDPeng activity;

	@Before
	public void start() {
		// The billing answers unpaid unless a test turns paid on. Clearing calls before launch
		// makes the start-up callbacks always land at indices 0 and 1.
		CarrierBilling.setPaid(false);
		ShadowDDPeng.calls.clear();
		controller = launch();
		activity = controller.get();
	}

	protected static ActivityController<DDPeng> launch() {
		Context app = RuntimeEnvironment.getApplication();
		// Starts from the launcher intent, as a tap on the home screen would. setup runs the
		// activity through create, start and resume.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(DDPeng.class, launcher).setup();
	}

	protected void pauseAndResume() {
		controller.pause().resume();
	}

	protected static void send(String code, String message) {
		DDPeng.sendJniMessage(code, message);
		// DDPeng posts its work to the main looper, so idling here lets callers assert right after
		// send.
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what DDPeng reads as offline, and it stays that way for the
		// rest of the test.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	protected Intent nextStarted() {
		// Each call consumes one started intent and returns the next, or null once none are left.
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static void click(AlertDialog dialog, int which) {
		// Idles after the click so that work posted by the dialog's listener has run.
		dialog.getButton(which).performClick();
		idle();
	}
}
