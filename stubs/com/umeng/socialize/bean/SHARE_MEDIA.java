/*
 * Holds the single value that openShare reports.
 */
package com.umeng.socialize.bean;

/**
 * Stand-in for the share service's platforms: this stand-in shares through the system chooser
 * only, so it names that one.
 */
public enum SHARE_MEDIA {
	CHOOSER
}
