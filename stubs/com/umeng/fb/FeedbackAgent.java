/*
 * Neither call opens a screen or contacts a server.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the feedback service: each call is logged under the tag "FeedbackAgent".
 */
public class FeedbackAgent {
	private static final String TAG = "FeedbackAgent";
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Log.i(TAG, "startFeedbackActivity from " + context.getPackageName());
	}

	public void sync() {
		Log.i(TAG, "sync from " + context.getPackageName());
	}
}
