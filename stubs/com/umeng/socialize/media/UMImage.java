/*
 * Keeps only a text description of the image, not the image itself.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the share service's image: a drawable resource or a bitmap.
 */
public class UMImage {
	private final String source;

	public UMImage(Context context, int resId) {
		source = "resource " + context.getResources().getResourceEntryName(resId);
	}

	public UMImage(Context context, Bitmap bitmap) {
		source = "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	@Override
	public String toString() {
		return source;
	}
}
