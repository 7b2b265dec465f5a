/*
 * The static paid flag is shared by every instance and is read when order is called, not when the
 * answer runs.
 */
package billing;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the carriers' billing services: init answers after a moment, as a real service does
 * once it has reached its server, and every order is answered unpaid on the main looper. Only a
 * test's own call to setPaid(true) makes orders answer paid.
 */
public class CarrierBilling {
	public interface Listener {
		void onInitFinish();

		void onBillingFinish(String code, boolean paid);
	}

	private static final long INIT_MILLIS = 500;
	private static boolean paid = false;

	private final Handler handler;
	private final Listener listener;

	public CarrierBilling(Context context, Listener listener) {
		this.handler = new Handler(context.getMainLooper());
		this.listener = listener;
	}

	public static void setPaid(boolean answer) {
		paid = answer;
	}

	public void init() {
		handler.postDelayed(new Runnable() {
			public void run() {
				listener.onInitFinish();
			}
		}, INIT_MILLIS);
	}

	public void order(final String code) {
		final boolean answer = paid;
		handler.post(new Runnable() {
			public void run() {
				listener.onBillingFinish(code, answer);
			}
		});
	}
}
