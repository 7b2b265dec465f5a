/*
 * Drives a freshly launched DDPeng with JNI codes and checks what comes out. Each test asserts on
 * the native callbacks ShadowDDPeng recorded, the intents started, the dialogs and toasts shown,
 * and the lines logged under each service's tag.
 */
package gts.jijipkgagaol.cn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DDPengTest extends EngineTest {
	private static final String MARKET = "https://market.android.com/details?id=gts.jijipkgagaol.cn";

	/**
	 * Collects the messages logged under one tag, in logging order. The analytics, feedback, share
	 * and memory checks all read their output this way.
	 */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startSendsCachedDeviceIdAndModel() {
		// DDPeng caches the device id in the "xml" preferences at start-up. The first two recorded
		// callbacks are the start-up ones, because EngineTest clears the list before launching.
		String id = activity.getSharedPreferences("xml", 0).getString("IMEI", "");
		assertTrue(id.length() > 0);
		assertEquals("sendMessageToJNI(" + id + ",us)", ShadowDDPeng.calls.get(0));
		assertEquals("sendPhoneMODEL(" + Build.MODEL + ")", ShadowDDPeng.calls.get(1));
		assertFalse(ShadowDDPeng.calls.contains("chickIntent()"));

		// Relaunching offline reuses the cached id and adds the chickIntent call, which never
		// happens when online.
		goOffline();
		ShadowDDPeng.calls.clear();
		launch();
		assertEquals("sendMessageToJNI(" + id + ",us)", ShadowDDPeng.calls.get(0));
		assertTrue(ShadowDDPeng.calls.contains("chickIntent()"));
	}

	@Test
	public void exitDialogFinishesOnYesOnly() {
		// Dialog id 0 is the exit dialog. The second showDialog brings back the same managed
		// dialog, so clicking the earlier reference is valid.
		activity.showDialog(0);
		AlertDialog dialog = latestDialog();
		assertEquals(activity.getString(R.string.exit_content), shadowOf(dialog).getTitle());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		activity.showDialog(0);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leaveMessageTrimsFiltersAndSendsOnlyText() {
		// Code 25 opens the leave-message dialog with its default greeting already filled in.
		send("25", "");
		AlertDialog dialog = latestDialog();
		assertEquals(activity.getString(R.string.leaveems), shadowOf(dialog).getTitle());
		EditText edit = (EditText) shadowOf(dialog).getView();
		assertEquals("让我们成为朋友吧！", edit.getText().toString());

		edit.setText("");
		// Characters go in one at a time at the cursor. The semicolon is rejected and input stops
		// at 11 characters: ten, then 百 as the eleventh, so 千 is dropped.
		for (char c : "一二三四五六七八九十;百千".toCharArray()) {
			edit.getText().insert(edit.getSelectionStart(), String.valueOf(c));
		}
		assertEquals("一二三四五六七八九十百", edit.getText().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("upMessage(一二三四五六七八九十百)", ShadowDDPeng.calls.get(ShadowDDPeng.calls.size() - 1));

		ShadowDDPeng.calls.clear();
		// A message left empty sends nothing to the engine.
		send("25", "");
		edit.setText("");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowDDPeng.calls.isEmpty());
	}

	@Test
	public void helpDialogsOpenHelpUrlWithLocale() {
		// The billing-not-supported dialog is checked only for its title and message.
		activity.showDialog(DDPeng.DIALOG_BILLING_NOT_SUPPORTED_ID);
		AlertDialog dialog = latestDialog();
		assertEquals(activity.getString(R.string.billing_not_supported_title), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.billing_not_supported_message), shadowOf(dialog).getMessage());

		activity.showDialog(DDPeng.DIALOG_CANNOT_CONNECT_ID);
		dialog = latestDialog();
		assertEquals(activity.getString(R.string.cannot_connect_title), shadowOf(dialog).getTitle());
		// The negative button of the cannot-connect dialog opens the help page. The path ends in
		// the lower-cased locale, en-us under the default test locale.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.studio.example/help/en-us/", view.getDataString());
	}

	@Test
	public void shareTextCodesSendComposedText() {
		// Code 3 shares the plain text with the device model. Code 6 puts the score from the
		// message into the text, and code 12 shares an image link.
		send("3", "");
		Intent share = nextStarted();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("#wacky duck  on my " + Build.MODEL + " ," + MARKET, share.getStringExtra(Intent.EXTRA_TEXT));

		send("6", "1200");
		assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).startsWith("good！I reached1200score！"));
		send("12", "");
		assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).endsWith("/upload/ddp2.jpg"));
	}

	@Test
	public void shareServiceSharesContentAndImageThenReports() {
		// Code 2443 opens a chooser with content text, shows a wait toast and reports 1234 back
		// through buyPropCallBack.
		send("2443", "");
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("下载地址：http://file.games.example/game.apk"));
		assertEquals("请等待一会儿...", ShadowToast.getTextOfLatestToast());
		assertEquals("buyPropCallBack(1234)", ShadowDDPeng.calls.get(ShadowDDPeng.calls.size() - 1));

		send("24", "");
		// Code 24 writes a second UMSocialService line. It carries the content text and names the
		// image resource it attaches.
		String logged = logged("UMSocialService").get(1);
		assertTrue(logged.contains("这年头四脚兽"));
		assertTrue(logged, logged.endsWith("image: resource sharegame"));
	}

	@Test
	public void sharePromptsOpenChooserWithSubjectAndText() throws Exception {
		// Codes 50 and 55 each ask first with their own title and message. The share that follows
		// puts the title in the subject and title plus message in the text.
		String[][] prompts = { { "50", activity.getString(R.string.buyPropTitle), activity.getString(R.string.buyPropText) },
				{ "55", activity.getString(R.string.shareAppTitle), activity.getString(R.string.shareAppText) } };
		for (String[] prompt : prompts) {
			send(prompt[0], "");
			AlertDialog dialog = latestDialog();
			assertEquals(prompt[1], shadowOf(dialog).getTitle());
			assertEquals(prompt[2], shadowOf(dialog).getMessage());
			click(dialog, DialogInterface.BUTTON_POSITIVE);
			Intent chooser = null;
			// The chooser starts asynchronously after the click, so the loop polls up to 100 times
			// at 20 ms, about 2 s in all.
			for (int i = 0; i < 100 && chooser == null; i++) {
				Thread.sleep(20);
				chooser = nextStarted();
			}
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(prompt[1], share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(prompt[1] + prompt[2], share.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void noticesShowComposedToasts() {
		// Codes 56 to 58 show fixed notices. Code 61 builds its toast from the count in the
		// message and leaves DDPeng.tmpText empty. Code 1000 shows the message itself.
		send("56", "");
		assertEquals(activity.getString(R.string.getCoin), ShadowToast.getTextOfLatestToast());
		send("57", "");
		assertEquals(activity.getString(R.string.cannotGetCoin), ShadowToast.getTextOfLatestToast());
		send("58", "");
		assertEquals("成功领取金币", ShadowToast.getTextOfLatestToast());
		send("61", "200");
		assertEquals("减少200个金币", ShadowToast.getTextOfLatestToast());
		assertEquals("", DDPeng.tmpText);
		send("1000", "欢迎回来");
		assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reliveNoticeCountsRelivesLeft() {
		String[] expected = { "你还有3次复活机会", "你还有2次复活机会", "你还有最后一次复活机会" };
		// The message gives the relives already used, and the toast shows 3 minus that number,
		// with the last one worded apart.
		for (int used = 0; used < 3; used++) {
			send("71", "" + used);
			assertEquals(expected[used], ShadowToast.getTextOfLatestToast());
		}
		int shown = ShadowToast.shownToastCount();
		// With all 3 relives used, no toast is shown at all.
		send("71", "3");
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	/**
	 * Robolectric's own WallpaperManager shadow cannot load on SDK 35 (it names an SDK 36 class),
	 * so this one keeps the wallpaper that is set.
	 */
	@Implements(WallpaperManager.class)
	public static class ShadowWallpaper {
		/**
		 * Static, so the test reads the last bitmap passed to setBitmap without reaching the
		 * manager instance.
		 */
		static Bitmap wallpaper;

		@Implementation
		protected void setBitmap(Bitmap bitmap) {
			wallpaper = bitmap;
		}
	}

	@Test
	@Config(shadows = ShadowWallpaper.class)
	public void wallpapersAreSavedAndSet() throws Exception {
		// The Robolectric file system may lack /sdcard. It is made only when missing and removed
		// only if this test made it.
		File sdcard = new File("/sdcard");
		boolean made = sdcard.mkdir();
		try {
			File saved = new File("/sdcard/ddpeng/ddp1.jpg");
			saved.delete();
			// Code 7 copies the named asset under /sdcard/ddpeng, and the saved file must match
			// the asset byte for byte.
			send("7", "ddp1.jpg");
			byte[] asset = new byte[activity.getAssets().open("ddp1.jpg").available()];
			activity.getAssets().open("ddp1.jpg").read(asset);
			assertArrayEquals(asset, Files.readAllBytes(saved.toPath()));
			saved.delete();
			new File("/sdcard/ddpeng").delete();
		} finally {
			if (made) {
				sdcard.delete();
			}
		}

		// Code 9 sets the wallpaper on DDPeng.wallThread. join waits for it before one pixel is
		// sampled to show that the decoded asset reached setBitmap.
		send("9", "ddp3.jpg");
		DDPeng.wallThread.join();
		int pixel = ShadowWallpaper.wallpaper.getPixel(32, 48);
		assertTrue(Color.green(pixel) > 150 && Color.red(pixel) < 80);
	}

	@Test
	public void linksOpenAndDownloadIsHarvestedOnLaterResume() {
		// Codes 4, 23 and 41 each open a view intent, and handler message 104 opens one as well.
		send("4", "");
		assertEquals(MARKET, nextStarted().getDataString());
		send("23", "http://www.games.example/try.apk");
		assertEquals("http://www.games.example/try.apk", nextStarted().getDataString());
		send("41", "");
		assertEquals("http://www.studio.example/", nextStarted().getDataString());
		DDPeng.goldHandler.sendEmptyMessage(104);
		idle();
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

		// Code 28 records a pending download. The first resume after it reports the harvest as 1
		// and the next as 0, so it is paid out once.
		send("28", "http://www.games.example/other.apk");
		assertEquals("http://www.games.example/other.apk", nextStarted().getDataString());
		ShadowDDPeng.calls.clear();
		pauseAndResume();
		pauseAndResume();
		assertEquals("[downGameHarvest(1), downGameHarvest(0)]", ShadowDDPeng.calls.toString());
	}

	@Test
	public void analyticsEventsCarryTheirValues() {
		// Codes 19 and 20 log the mode events, and 911 logs the level as a label.
		send("19", "");
		send("20", "");
		send("911", "12");
		// "1,9,5" logs the prices of props 1 and 5 (1 and 2), and skips 9, which PropUtil does not
		// know. HashMap order is not fixed, so both orders are accepted.
		send("1357", "1,9,5");
		// "102030" gives one digit per prop position: 1, 0, 2, 0, 3 for props 1 to 5.
		send("2468", "102030");
		List<String> events = logged("MobclickAgent");
		assertTrue(events.contains("event mode1"));
		assertTrue(events.contains("event mode2"));
		assertTrue(events.contains("event 游戏结束等级 label 12"));
		assertTrue(events.contains("event 购买商城道具 map {重新排列=1, 连锁闪电=2}")
				|| events.contains("event 购买商城道具 map {连锁闪电=2, 重新排列=1}"));
		String props = events.get(events.size() - 1);
		assertTrue(props.startsWith("event 选择道具 map "));
		for (String count : new String[] { "重新排列=1", "时间倒流=0", "超级黑洞=2", "寒冰破敌=0", "连锁闪电=3" }) {
			assertTrue(props, props.contains(count));
		}
	}

	@Test
	public void feedbackCodesReachFeedbackService() {
		// Code 18 starts the feedback screen and code 32 syncs. Each is logged with the package it
		// came from.
		send("18", "");
		send("32", "");
		List<String> calls = logged("FeedbackAgent");
		assertEquals("startFeedbackActivity from gts.jijipkgagaol.cn", calls.get(0));
		assertEquals("sync from gts.jijipkgagaol.cn", calls.get(1));
	}

	@Test
	public void networkCheckAnswersOnlineThenOffline() {
		// Code 15 followed by handler message 103 answers 1 while online and 0 after goOffline.
		// subList(2, 6) skips the two start-up callbacks.
		send("15", "");
		DDPeng.goldHandler.sendEmptyMessage(103);
		idle();
		assertTrue(DDPeng.callJavaFunc_isHaveNetEnv());
		goOffline();
		send("15", "");
		DDPeng.goldHandler.sendEmptyMessage(103);
		idle();
		assertFalse(DDPeng.callJavaFunc_isHaveNetEnv());
		assertEquals("[checkOnLine(1), returnConnect(1), checkOnLine(0), returnConnect(0)]",
				ShadowDDPeng.calls.subList(2, 6).toString());
	}

	@Test
	public void engineQueriesAnswerTypeIdAndCountry() {
		// Handler messages 100 to 102 answer type 2, the cached device id and the country "us", in
		// that order.
		ShadowDDPeng.calls.clear();
		for (int what = 100; what <= 102; what++) {
			DDPeng.goldHandler.sendEmptyMessage(what);
		}
		idle();
		String id = activity.getSharedPreferences("xml", 0).getString("IMEI", "");
		assertEquals("[returnType(2), returnIMEI(" + id + "), returnCountry(us)]", ShadowDDPeng.calls.toString());
	}

	@Test
	public void backKeyGoesToEngine() {
		// Back is consumed and forwarded as keyBackClicked(1). Other keys are left unconsumed and
		// reach no native code.
		ShadowDDPeng.calls.clear();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("[keyBackClicked(1)]", ShadowDDPeng.calls.toString());
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void pauseGoesToMainMenuOnlyWhenAllowedAndNotFullVersion() {
		// isBuyFullVersion is static, so it is restored in finally and later tests still see the
		// full version.
		DDPeng.isBuyFullVersion = false;
		try {
			// Code 16 allows a jump to the main menu on pause, and code 17 withdraws it. Either
			// way, the resume still reports the harvest state.
			send("16", "");
			pauseAndResume();
			assertTrue(ShadowDDPeng.calls.contains("gotoMainMenu(1)"));
			ShadowDDPeng.calls.clear();
			send("17", "");
			pauseAndResume();
			assertEquals("[downGameHarvest(0)]", ShadowDDPeng.calls.toString());
		} finally {
			DDPeng.isBuyFullVersion = true;
		}
		send("16", "");
		pauseAndResume();
		assertFalse(ShadowDDPeng.calls.contains("gotoMainMenu(1)"));
	}

	@Test
	public void engineDialogsAndHelpers() {
		// Four dialog clicks must leave exactly these three callbacks after the two from start-up.
		activity.showUnPayShowDialog();
		AlertDialog unpaid = latestDialog();
		assertEquals("此本版仅供测评使用，暂不支持支付。", shadowOf(unpaid).getMessage());
		click(unpaid, DialogInterface.BUTTON_POSITIVE);
		activity.showUnPayShowDialog();
		click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
		activity.showUnPayCoinShowDialog();
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		activity.testDialog();
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("[buyPropCallBack(100), buyPropCallBack(100), buyPropCallBack(1)]",
				ShadowDDPeng.calls.subList(2, ShadowDDPeng.calls.size()).toString());

		// The purchase-success dialog closes on its positive button and sets RESULT_OK on DDPeng.
		activity.showConDialog();
		AlertDialog con = latestDialog();
		assertEquals(activity.getString(R.string.buysucc), shadowOf(con).getTitle());
		click(con, DialogInterface.BUTTON_POSITIVE);
		assertFalse(con.isShowing());
		assertEquals(DDPeng.RESULT_OK, shadowOf(activity).getResultCode());

		// afterBuyHideAd posts its work, hence the idle. mmShow logs the memory left under the
		// "Memory" tag.
		activity.afterBuyHideAd(false);
		idle();
		assertEquals(Build.MODEL, activity.getTelephoneName());
		DDPeng.mmShow();
		assertTrue(logged("Memory").get(0).startsWith("Memory left=Memory free: "));
	}

	@Test
	public void characterCountWeighsNonAsciiTwice() {
		// ASCII counts 1 and other characters count 2, so "ab中" = 1 + 1 + 2 = 4. Both null and
		// empty give 0.
		assertEquals(4, DDPeng.getCharacterNum("ab中"));
		assertEquals(0, DDPeng.getCharacterNum(null));
		assertEquals(0, DDPeng.getCharacterNum(""));
	}

	@Test
	public void propSelectionIgnoresPositionsPastFive() {
		// Only the first five digits are read, so the fifth prop gets 5 and the 6 and 7 never
		// appear.
		activity.analyzeProp("1234567");
		List<String> events = logged("MobclickAgent");
		String props = events.get(events.size() - 1);
		assertTrue(props.contains("连锁闪电=5"));
		assertFalse(props.contains("6"));
	}
}
