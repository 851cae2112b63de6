/*
 * Plain public-field record of a user's identity, token and extension data, passed to the login
 * success callback.
 */
package com.base.sdk.domain;

/**
 * 登录回调对象
 */
public class LogincallBack {
	/**
	 * 用户ID
	 */
	public String userID;
	public long loginTime;
	public String token;
	public String gid;
	public String userName;
	public String extension;
}
