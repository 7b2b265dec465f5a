/*
 * authorizeCallBack ignores its requestCode and data arguments and only logs the result code.
 */
package com.umeng.socialize.controller;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for a sign-in (SSO) handler; sign-in is not rebuilt here. Each handler answers the
 * activity results of its own request code and only logs them.
 */
public abstract class UMSsoHandler {
	private final int requestCode;

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		Log.i("UMSsoHandler", getClass().getSimpleName() + " result " + resultCode);
	}
}
