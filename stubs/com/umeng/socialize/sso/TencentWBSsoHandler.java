/*
 * Registers under a fixed request code, and no sign-in happens.
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

/**
 * Stand-in for the Tencent Weibo sign-in handler (sign-in is not rebuilt).
 */
public class TencentWBSsoHandler extends UMSsoHandler {
	public TencentWBSsoHandler() {
		super(5103);
	}
}
