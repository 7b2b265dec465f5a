package com.umeng.socialize.bean;

/**
 * Stand-in for the share service's entity, handed to listeners when a share completes.
 */
public class SocializeEntity {
}
