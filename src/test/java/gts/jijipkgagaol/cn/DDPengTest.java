package gts.jijipkgagaol.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDDPeng.class)
public class DDPengTest {
	private DDPeng activity;

	@Before
	public void start() {
		ShadowDDPeng.calls.clear();
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		activity = Robolectric.buildActivity(DDPeng.class, launcher).setup().get();
	}

	@Test
	public void startSendsCachedDeviceIdAndModel() {
		String id = activity.getSharedPreferences("xml", 0).getString("IMEI", "");
		assertTrue(id.length() > 0);
		assertEquals("sendMessageToJNI(" + id + ",us)", ShadowDDPeng.calls.get(0));
		assertEquals("sendPhoneMODEL(" + Build.MODEL + ")", ShadowDDPeng.calls.get(1));
	}
}
