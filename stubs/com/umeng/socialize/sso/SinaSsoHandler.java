/*
 * Registers under a fixed request code.
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

/**
 * Stand-in for the Sina sign-in handler (sign-in is not rebuilt).
 */
public class SinaSsoHandler extends UMSsoHandler {
	public SinaSsoHandler() {
		super(5102);
	}
}
