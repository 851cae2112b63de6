/*
 * Pairs a login failure code with its message for the login error callback.
 */
package com.base.sdk.domain;

public class LoginErrorMsg {
	public int code;
	public  String msg;
	public static int LOGIN_CANCEL = 0x002;
	public LoginErrorMsg(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}
}
