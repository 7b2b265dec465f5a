/*
 * Orders the requested charge point as soon as it is created. It records an order string first,
 * and then waits for CarrierBilling's answer. That answer decides which DDPeng calls run, what is
 * saved and the result code, and then the screen closes itself.
 */
package gts.jijipkgagaol.cn;

import android.app.Activity;
import android.os.Bundle;

import billing.CarrierBilling;

import gts.jijipkgagaol.full.ReaderApp;

/**
 * The pay screen. DDPeng opens it for result 100 with UCONTENT (the price in yuan), ChargePoint and,
 * for several props at once, propsbuy = "true". It shows the ReaderView and orders the charge point
 * through the carrier's billing, then reports the answer and finishes.
 */
public class MainActivity extends Activity implements CarrierBilling.Listener {
	private boolean propsBuy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);
		Bundle extras = getIntent().getExtras();
		// Comparing from the literal means a missing propsbuy extra reads as false.
		propsBuy = "true".equals(extras.getString("propsbuy"));
		String chargePoint = extras.getString("ChargePoint");
		// The order string is the current millisecond count with the charge point appended, so a
		// time of 123 and point "8" give "1238".
		ReaderApp.readerData.cOrder = System.currentTimeMillis() + chargePoint;
		new CarrierBilling(this, this).order(chargePoint);
	}

	public void onInitFinish() {
	}

	/**
	 * A paid charge point is saved under LogoMovie.payId before it is reported, so that
	 * DDPeng.startEgamePay can replay it until the engine reports it processed (code 42).
	 */
	public void onBillingFinish(String chargePoint, boolean paid) {
		if (!paid) {
			DDPeng.mHandler.sendEmptyMessage(DDPeng.PAY_FAIL);
			DDPeng.resumeGame();
		} else if (propsBuy) {
			// Several props bought at once are reported under the fixed id 100, and nothing is
			// saved for replay.
			DDPeng.sendEGamePaySuccessResult(100);
		} else {
			DDPeng.saveManager.updateData("ordersn" + LogoMovie.payId, ReaderApp.readerData.cOrder);
			DDPeng.saveManager.updateData("ChargePoint" + LogoMovie.payId, chargePoint);
			DDPeng.saveManager.writeDataToFile();
			DDPeng.resumeGame();
			DDPeng.sendEGamePaySuccessResult(LogoMovie.payId);
		}
		// DDPeng's request 100 gets RESULT_OK only when the billing reported the charge as paid.
		setResult(paid ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
