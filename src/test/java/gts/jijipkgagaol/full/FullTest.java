/*
 * Tests the full package's helpers directly, with no DDPeng. It checks CDisplay's screen scaling
 * and language, a SaveManager round trip through shared preferences, and SfxManager's silence and
 * stop handling. It also checks that ShopSearchHandler turns parsed rows into orders.
 */
package gts.jijipkgagaol.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FullTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
	public void displayInfoIsPortraitAndScaledToBaseSize() {
		// At 640×360 dp, landscape and xhdpi, the screen is 1280×720 px. CDisplay reports it as a
		// portrait 720×1280 screen.
		CDisplay.getDisplayInfo(context);
		assertEquals(720, CDisplay.getCurScreenWid());
		assertEquals(1280, CDisplay.getCurScreenHei());
		// The scales divide the portrait size by the base size 640×1139: 720 / 640 = 1.125 and
		// 1280 / 1139 ≈ 1.124.
		assertEquals(720f / 640f, CDisplay.getScaleX(), 0f);
		assertEquals(1280f / 1139f, CDisplay.getScaleY(), 0f);
		assertTrue(CDisplay.getCurContentHei() >= 1279);
		assertEquals(0, CDisplay.getTopLeftX());
		// The top-left Y centres the content height in the screen, while the X stays 0. The
		// metrics text still reports the raw landscape width of 1280.
		assertEquals((1280 - CDisplay.getCurContentHei()) / 2, CDisplay.getTopLeftY());
		assertTrue(CDisplay.getDisplayMetrics(context).startsWith("The absolute width:1280pixels\n"));
	}

	@Test
	public void languageIsEnglishChineseOrOther() {
		String[] locales = { "en-rUS", "zh-rCN", "fr-rFR" };
		// English maps to 1, Chinese to 0 and any other language to 2. getDisplayInfo is re-run
		// after each qualifier change.
		for (int i = 0; i < locales.length; i++) {
			RuntimeEnvironment.setQualifiers(locales[i]);
			CDisplay.getDisplayInfo(RuntimeEnvironment.getApplication());
			assertEquals(new int[] { 1, 0, 2 }[i], CDisplay.getCurLanguage());
		}
	}

	@Test
	public void savedDataReadsBackAfterWrite() {
		SaveManager save = open();
		save.updateData("level", 12);
		save.updateData("speed", 1.5f);
		save.updateData("name", "鸭鸭");
		save.writeDataToFile();

		// A second SaveManager over the same preferences must read back the int, the float and the
		// string that were written.
		SaveManager again = open();
		assertEquals(12, again.getData("level", 0));
		assertEquals(1.5f, again.getData("speed", 0f), 0f);
		assertEquals("鸭鸭", again.getData("name", ""));
		// A missing key gives 0 or "" rather than the default passed in.
		assertEquals(0, again.getData("missing", 7));
		assertEquals("", again.getData("missing", "default"));
	}

	private SaveManager open() {
		SaveManager save = new SaveManager();
		// Fills gameStoreData and editor directly from the test context under PREFS_NAME, so each
		// manager reads the same store.
		save.gameStoreData = context.getSharedPreferences(save.PREFS_NAME, 0);
		save.editor = save.gameStoreData.edit();
		return save;
	}

	/** Hands out stream ids apart from sound ids, as a device does, and records what reaches them. */
	@Implements(SoundPool.class)
	public static class ShadowStreams extends ShadowSoundPool {
		/**
		 * Keyed by stream id, and only the left volume is kept.
		 */
		final Map<Integer, Float> volumes = new HashMap<Integer, Float>();
		final List<Integer> stopped = new ArrayList<Integer>();

		@Implementation
		protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId) {
			super._play(soundID, left, right, priority, loop, rate, playerIId);
			// Returns 500 plus the sound id, so sound 2 plays on stream 502. Any code that mixes
			// up sound and stream ids then fails.
			return 500 + soundID;
		}

		@Implementation
		protected void _setVolume(int streamID, float left, float right) {
			volumes.put(streamID, left);
		}

		@Implementation
		protected void stop(int streamID) {
			stopped.add(streamID);
		}
	}

	@Test
	@Config(shadows = ShadowStreams.class)
	public void soundsPlayOnlyWhileNotSilenced() {
		SfxManager sfx = new SfxManager(context);
		// Index 0 loads resource 101 and index 1 loads 102.
		sfx.loadSfx(101, 0);
		sfx.loadSfx(102, 1);
		SoundPool pool = ReflectionHelpers.getField(sfx, "soundPool");
		ShadowStreams streams = Shadow.extract(pool);
		// While silenced, play starts nothing, so resource 101 is never played.
		sfx.setAllSilence(true);
		sfx.play(0, 0);
		assertFalse(shadowOf(pool).wasResourcePlayed(101));
		sfx.setAllSilence(false);
		sfx.play(1, -1);
		assertTrue(shadowOf(pool).wasResourcePlayed(102));
		assertFalse(shadowOf(pool).wasResourcePlayed(101));
		// Rebuilds the stream id from the played sound id with the same offset as _play.
		int stream = shadowOf(pool).getResourcePlaybacks(102).get(0).soundId + 500;

		sfx.setAllSilence(true);
		// Silencing sets the playing stream's volume to 0, and unsilencing sets it back to 1.
		assertEquals(0f, streams.volumes.get(stream), 0f);
		sfx.setAllSilence(false);
		assertEquals(1f, streams.volumes.get(stream), 0f);
		sfx.stopAll();
		// stopAll stops only the stream that actually played, once.
		assertEquals(Collections.singletonList(stream), streams.stopped);
		sfx.release();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void searchRowsBecomeOrdersInOrder() throws Exception {
		ShopSearchHandler handler = new ShopSearchHandler();
		handler.startDocument();
		handler.startArray();
		// An element outside any row is dropped.
		handler.onElement("gt_orderno", "outside");
		for (String order : new String[] { "A1", "B2" }) {
			handler.startRow();
			handler.onElement("gt_orderno", order);
			handler.onElement("gt_payMoney", "5");
			// An unknown element inside a row is ignored without error.
			handler.onElement("gt_unknown", "x");
			handler.endRow("row");
		}
		handler.endArray("rows");
		handler.endDocument();

		// Each row becomes one ShopSearch in order. getObject and get(i) give the same rows, and a
		// field never set reads as "".
		List<ShopSearch> rows = (List<ShopSearch>) handler.getObject();
		assertEquals(2, rows.size());
		assertEquals("A1", rows.get(0).get_orderno());
		assertEquals("B2", handler.get(1).get_orderno());
		assertEquals("5", rows.get(1).get_money());
		assertEquals("", rows.get(0).get_waresid());
	}
}
