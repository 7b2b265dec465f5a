/*
 * Starts billing init in the constructor. Callers must check hasInitFinish before ordering,
 * because the flag stays false until the billing answers init. Every order's answer arrives later
 * through onBillingFinish.
 */
package gts.jijipkgagaol.cn;

import billing.CarrierBilling;

/**
 * Orders MM pay codes through the carrier's billing. hasInitFinish is true once the billing's init
 * has answered. A paid order goes to DDPeng.pay_success, an unpaid one to DDPeng's handler as
 * PAY_FAIL.
 */
public class MMPayer implements CarrierBilling.Listener {
	private final CarrierBilling billing;
	private boolean initFinish = false;

	public MMPayer(DDPeng activity) {
		billing = new CarrierBilling(activity, this);
		billing.init();
	}

	public boolean hasInitFinish() {
		return initFinish;
	}

	public void payWithPayCode(String payCode) {
		billing.order(payCode);
	}

	public void onInitFinish() {
		initFinish = true;
	}

	/**
	 * Only the paid case passes the pay code on. An unpaid answer sends just the fail message.
	 */
	public void onBillingFinish(String payCode, boolean paid) {
		if (paid) {
			DDPeng.pay_success(payCode);
		} else {
			DDPeng.mHandler.sendEmptyMessage(DDPeng.PAY_FAIL);
		}
	}
}
