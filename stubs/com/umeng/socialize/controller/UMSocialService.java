/*
 * Content and image stay set across openShare calls, listeners are never removed, and onComplete
 * always reports 200 as soon as the chooser starts, before the user picks anything.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the share service: openShare tells each registered listener onStart, hands the
 * share text to an ACTION_SEND chooser (and logs the text and image under the tag
 * "UMSocialService"), then tells them onComplete.
 */
public class UMSocialService {
	private static final String TAG = "UMSocialService";
	private final String descriptor;
	private final Config config = new Config();
	private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();
	private String shareContent = "";
	private UMImage shareMedia;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public Config getConfig() {
		return config;
	}

	public void registerListener(SnsPostListener listener) {
		listeners.add(listener);
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage media) {
		shareMedia = media;
	}

	public void openShare(Activity activity, boolean forceLogin) {
		for (SnsPostListener listener : listeners) {
			listener.onStart();
		}
		Log.i(TAG, descriptor + " share: " + shareContent + " image: " + shareMedia);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, shareContent);
		activity.startActivity(Intent.createChooser(share, null));
		for (SnsPostListener listener : listeners) {
			listener.onComplete(SHARE_MEDIA.CHOOSER, 200, new SocializeEntity());
		}
	}

	/**
	 * The platforms are what the system chooser offers, so supporting one changes nothing here.
	 * Sign-in handlers are kept by their request code.
	 */
	public static class Config {
		private final SparseArray<UMSsoHandler> ssoHandlers = new SparseArray<UMSsoHandler>();

		public void supportWXPlatform(Context context, String appId, String contentUrl) {
		}

		public void supportWXCirclePlatform(Context context, String appId, String contentUrl) {
		}

		public void supportQQPlatform(Activity activity, boolean isQzone, String targetUrl) {
		}

		public void setSsoHandler(UMSsoHandler handler) {
			ssoHandlers.put(handler.getRequestCode(), handler);
		}

		public UMSsoHandler getSsoHandler(int requestCode) {
			return ssoHandlers.get(requestCode);
		}
	}
}
