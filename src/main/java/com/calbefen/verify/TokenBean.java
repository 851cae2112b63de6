/*
 * Holds the outcome of an auth request: a result code and message, plus the user, token and
 * channel fields returned by the server. AuthRequest sets code 4 on success and 5 on failure.
 * Failures use the two-argument constructor, which leaves every other field null.
 */
package com.calbefen.verify;

public class TokenBean {
	private int code;
	private String msg;
	private String userID;
	private String username;
	private String token;
	private String extension;
	private String sdk;
	private String gid;

	public TokenBean(int code, String msg){
		setCode(code);
		this.msg = msg;
	}
	
	/**
	 * The parameter order puts gid before sdk, the reverse of the field declarations, so callers
	 * must pass them in this order.
	 */
	public TokenBean(int code, String msg, String userID, String username, String token, String extension, String gid, String sdk){
		setCode(code);
		this.msg = msg;
		this.userID = userID;
		this.username = username;
		this.token = token;
		this.extension = extension;
		this.gid = gid;
		this.sdk = sdk;
	}

	public int getCode() {
		return code;
	}

	public String getExtension() {
		return extension;
	}

	public String getGid() {
		return gid;
	}

	public String getMsg() {
		return msg;
	}

	public String getSdk() {
		return sdk;
	}

	public String getToken() {
		return token;
	}

	public String getUserID() {
		return userID;
	}

	public String getUsername() {
		return username;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSdk(String sdk) {
		this.sdk = sdk;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
