/*
 * Builds the pay screen's picture once and then redraws it each frame. The constructor reads the
 * icon and the price from the hosting Activity's intent. Update and Render share only the alpha
 * field, so Update must run between Renders for the fade to move. releaseResource frees the icon
 * bitmap.
 */
package gts.jijipkgagaol.cn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import gts.jijipkgagaol.full.CDisplay;
import gts.jijipkgagaol.full.ReaderData;
import gts.jijipkgagaol.full.SfxManager;

/**
 * What the pay screen shows: the app icon centred in CDisplay's content area, scaled by its
 * scales, with the price under it, fading in as Update advances the alpha each frame.
 */
public class LogoMovie {
	/**
	 * The pay id of the order in progress, set by DDPeng.startEgamePay(int).
	 */
	public static int payId;

	private Bitmap icon;
	private final String price;
	private final Paint paint = new Paint();
	/**
	 * Starts fully transparent. At 15 per Update it reaches 255 after 17 calls (17 × 15 = 255),
	 * and Math.min holds it there.
	 */
	private int alpha = 0;

	public LogoMovie(Context context, ReaderData readerData, SfxManager sfxManager) {
		icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
		// The context must be an Activity, because the price comes from the extras of the intent
		// that started it.
		price = ((Activity) context).getIntent().getStringExtra("UCONTENT");
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		// The text size follows the vertical scale, so at a scale of 1.125 the text is 33.75 px.
		paint.setTextSize(30 * CDisplay.getScaleY());
	}

	public void Update() {
		alpha = Math.min(255, alpha + 15);
	}

	public void Render(Canvas canvas) {
		float w = icon.getWidth() * CDisplay.getScaleX();
		float h = icon.getHeight() * CDisplay.getScaleY();
		// Centres the scaled icon in the content area. For example, a content width of 720 and a
		// scaled width of 144 give left = topLeftX + 288.
		float left = CDisplay.getTopLeftX() + (CDisplay.getCurContentWid() - w) / 2;
		float top = CDisplay.getTopLeftY() + (CDisplay.getCurContentHei() - h) / 2;
		paint.setAlpha(alpha);
		canvas.drawBitmap(icon, null, new RectF(left, top, left + w, top + h), paint);
		// The baseline sits one and a half text heights below the icon's bottom edge. Because the
		// text uses the same paint, it fades with the icon and is centred on the icon's middle by
		// the CENTER alignment.
		canvas.drawText(price + " 元", left + w / 2, top + h + paint.getTextSize() * 1.5f, paint);
	}

	public void releaseResource() {
		// recycle frees the pixel memory, and icon is nulled so that nothing holds the recycled
		// bitmap.
		icon.recycle();
		icon = null;
	}
}
