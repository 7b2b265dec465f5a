/*
 * Follows the buy flow end to end. A JNI code makes DDPeng start MainActivity for result 100,
 * payScreen runs that screen against the billing's setPaid answer, and the test checks the saved
 * ChargePoint and ordersn keys, the toasts and the callbacks. Saved points that DDPeng replays and
 * the paid-id routing are covered too.
 */
package gts.jijipkgagaol.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import billing.CarrierBilling;

import gts.jijipkgagaol.full.CDisplay;
import gts.jijipkgagaol.full.ReaderApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PayTest extends EngineTest {

	/** The pay screen DDPeng asked for, checked to be MainActivity for request 100. */
	private Intent payRequest(String chargePoint, String price) {
		// Consumes the next for-result start, so each payRequest checks a different request.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(chargePoint, started.intent.getStringExtra("ChargePoint"));
		assertEquals(price, started.intent.getStringExtra("UCONTENT"));
		return started.intent;
	}

	private static MainActivity payScreen(Intent request) {
		// setup runs onCreate, which orders at once, so the billing's answer has been handled when
		// this returns. The idle flushes the toasts and messages it posted.
		MainActivity screen = Robolectric.buildActivity(MainActivity.class, request).setup().get();
		idle();
		return screen;
	}

	private String saved(String key) {
		// Missing keys read back as "", so an empty result means nothing was saved.
		return DDPeng.saveManager.getData(key, "");
	}

	private static String lastCall() {
		return ShadowDDPeng.calls.get(ShadowDDPeng.calls.size() - 1);
	}

	@Test
	public void buyItemOpensPayScreenReplaysSavedPointOrAsksForNetwork() {
		// Code 33 asks for charge point 7 at price 1, and code 40 asks for point 14 at price 2.
		send("33", "");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("你将购买重生道具"));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(",价格为： 1 元"));
		payRequest("7", "1");
		send("40", "");
		payRequest("14", "2");

		// With ChargePoint9 already saved, code 36 replays it. It resumes and calls
		// buyPropCallBack(3) without opening a pay screen.
		DDPeng.saveManager.updateData("ChargePoint9", "9");
		DDPeng.saveManager.writeDataToFile();
		ShadowDDPeng.calls.clear();
		send("36", "");
		assertEquals("[resumeGame(), buyPropCallBack(3)]", ShadowDDPeng.calls.toString());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("你上次购买时间道具"));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		// Offline, code 37 only warns and resumes, and no pay screen starts.
		goOffline();
		ShadowDDPeng.calls.clear();
		send("37", "");
		assertEquals("请检查你的网络是否连接?", ShadowToast.getTextOfLatestToast());
		assertEquals("[resumeGame()]", ShadowDDPeng.calls.toString());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void payScreenReportsUnpaidThenSavesAndRoutesPaid() {
		send("33", "");
		// An unpaid answer shows the fail toast, resumes, cancels the result and saves nothing.
		MainActivity screen = payScreen(payRequest("7", "1"));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals("resumeGame()", lastCall());
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertEquals("", saved("ChargePoint7"));

		CarrierBilling.setPaid(true);
		// A paid answer for point 8 saves both keys before reporting, and the engine gets
		// buyPropCallBack(2).
		send("35", "");
		ShadowDDPeng.calls.clear();
		screen = payScreen(payRequest("8", "1"));
		assertEquals("8", saved("ChargePoint8"));
		assertFalse(saved("ordersn8").isEmpty());
		assertEquals("[resumeGame(), buyPropCallBack(2)]", ShadowDDPeng.calls.toString());
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

		View view = screen.findViewById(R.id.mainview);
		Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		// Samples the centre of the content area, where LogoMovie centres the icon.
		int x = CDisplay.getTopLeftX() + CDisplay.getCurContentWid() / 2;
		int y = CDisplay.getTopLeftY() + CDisplay.getCurContentHei() / 2;
		view.draw(canvas);
		// The first frame shows only the white background, because the icon's alpha is still near
		// 0.
		assertEquals(Color.WHITE, frame.getPixel(x, y));
		// Twenty more frames pass the 17 Updates of 15 needed to take alpha from 0 to 255, so the
		// icon is fully drawn.
		for (int i = 0; i < 20; i++) {
			view.draw(canvas);
		}
		int icon = frame.getPixel(x, y);
		assertTrue(Color.red(icon) > 200 && Color.blue(icon) < 100);

		// A fade counter of 1 must count down to 0 within 30 frames.
		ReaderApp.readerData.nFadeing = 1;
		for (int i = 0; i < 30; i++) {
			view.draw(canvas);
		}
		assertEquals(0, ReaderApp.readerData.nFadeing);
	}

	@Test
	public void payScreenInputIsConsumedOrLeftToDefault() {
		send("33", "");
		View view = payScreen(payRequest("7", "1")).findViewById(R.id.mainview);
		// The d-pad keys are consumed, while other keys fall through to the default handling.
		int[] consumed = { KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP,
				KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER };
		for (int key : consumed) {
			assertTrue(view.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
		}
		assertFalse(view.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		long now = SystemClock.uptimeMillis();
		// Down, move and up touches are all consumed.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			assertTrue(view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, 20, 0)));
		}
	}

	@Test
	public void buyFullGameAsksFirst() {
		// Code 34 asks before buying the full game. Yes orders point 13 at price 5.
		send("34", "");
		AlertDialog dialog = latestDialog();
		assertEquals(activity.getString(R.string.buygame), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.buyall), shadowOf(dialog).getMessage());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		payRequest("13", "5");

		send("34", "");
		ShadowDDPeng.calls.clear();
		// No resumes the game and goes to the main menu.
		click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("[resumeGame(), gotoMainMenu(1)]", ShadowDDPeng.calls.toString());
	}

	@Test
	public void buySeveralPropsPaysByCountOrTotal() {
		// Code 60 with a count of 3 reports 11 and orders point 20 at price 3.
		send("60", "3");
		assertEquals("buyPropCallBack(11)", lastCall());
		payRequest("20", "3");

		// startEgamePayProps pays by total price. The charge point is the total, 6, and propsbuy
		// is "true".
		activity.startEgamePayProps(6);
		assertEquals("你将购买的道具总价格为： 6 元", ShadowToast.getTextOfLatestToast());
		Intent request = payRequest("6", "6");
		assertEquals("true", request.getStringExtra("propsbuy"));
		CarrierBilling.setPaid(true);
		ShadowDDPeng.calls.clear();
		payScreen(request);
		assertEquals("[resumeGame(), buyPropCallBack(100)]", ShadowDDPeng.calls.toString());
		// Neither point is saved, because the propsbuy branch of MainActivity skips saving.
		assertEquals("", saved("ChargePoint20"));
		assertEquals("", saved("ChargePoint6"));
	}

	@Test
	public void processedPaymentClearsItsSavedPointOnly() {
		DDPeng.saveManager.updateData("ChargePoint8", "8");
		DDPeng.saveManager.updateData("ordersn8", "1");
		DDPeng.saveManager.writeDataToFile();
		// Code 42 with "8" clears both saved keys for pay id 8.
		send("42", "8");
		assertEquals("", saved("ChargePoint8"));
		assertEquals("", saved("ordersn8"));

		DDPeng.saveManager.updateData("ChargePoint8", "8");
		DDPeng.saveManager.writeDataToFile();
		// Code 42 with an empty message clears nothing.
		send("42", "");
		assertEquals("8", saved("ChargePoint8"));
	}

	@Test
	public void mmBillingNeedsInitThenReportsEachAnswer() {
		// Ordering before init has answered gives the init toast. Advancing the clock 500 ms lets
		// the init answer arrive.
		send("26", "1");
		assertEquals("支付初始化未成功,请稍后重试。", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		send("26", "2");
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());

		// With paid answers, codes 26, 81 and 91 each show their own success toast and log an
		// analytics event. Then a direct pay_success adds its callback.
		CarrierBilling.setPaid(true);
		ShadowDDPeng.calls.clear();
		send("26", "1");
		assertEquals("购买10000金币成功,加载中请稍等...", ShadowToast.getTextOfLatestToast());
		send("81", "2");
		assertEquals("马拉松模式：第2次复活成功,游戏加载中...", ShadowToast.getTextOfLatestToast());
		send("91", "3");
		assertEquals("竞技场模式：第3次复活成功,游戏加载中...", ShadowToast.getTextOfLatestToast());
		DDPeng.pay_success("30000327000000");
		assertEquals("[TransCheckOutToMoney(1), buyPropCallBack(9), buyPropCallBack(9)]", ShadowDDPeng.calls.toString());
		String events = ShadowLog.getLogsForTag("MobclickAgent").toString();
		assertTrue(events.contains("event 购买金币 value 10000"));
		assertTrue(events.contains("event 马拉松模式：购买第2次复活"));
		assertTrue(events.contains("event 竞技场模式：购买第3次复活"));
	}

	@Test
	public void paySuccessIsRoutedByRange() {
		ShadowDDPeng.calls.clear();
		// The expected list pins, in order, the callbacks these six pay ids produce.
		for (int payId : new int[] { 0, 3, 13, 16, 100, 18 }) {
			DDPeng.sendEGamePaySuccessResult(payId);
		}
		assertEquals("[TransCheckOutToMoney(3), buyPropCallBack(7), buyPropCallBack(9), resumeGame(), buyPropCallBack(100)]",
				ShadowDDPeng.calls.toString());
	}

	@Test
	public void offlinePayIdsFollowTheirNetworkRule() {
		// Offline, pay id 13 resumes and returns to the main menu without opening a pay screen.
		goOffline();
		ShadowDDPeng.calls.clear();
		DDPeng.startEgamePay(13);
		assertEquals("[resumeGame(), gotoMainMenu(1)]", ShadowDDPeng.calls.toString());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		// Pay id 16 opens its pay screen even offline, after the looper has run.
		DDPeng.startEgamePay(16);
		idle();
		payRequest("16", "3");
	}
}
