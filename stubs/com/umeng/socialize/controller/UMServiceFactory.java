/*
 * The type argument is ignored.
 */
package com.umeng.socialize.controller;

/**
 * Stand-in for the share service's factory: a new service for each caller.
 */
public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService(descriptor);
	}
}
