/*
 * Callback contract reporting whether a logout succeeded or hit an error.
 */
package com.base.sdk.domain;

public interface OnLogoutListener {

	/**
	 * 注销成功后回调
	 * 
	 */
	public void logoutSuccess();

	/**
	 * 如果注销出现异常回调
	 */
	public void logoutError();

}
