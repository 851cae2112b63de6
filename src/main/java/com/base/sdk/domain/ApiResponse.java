/*
 * Holds the decoded fields of the server's JSON replies in one flat, mutable object. Each parse
 * method first reads the top-level "code" and "msg". It then copies a method-specific part of
 * "data" into some of the public fields. Fields a method does not touch keep their earlier values,
 * so reusing one instance across replies can mix values. A missing "code" reads as 0, and callers
 * that check for 1 treat that as failure. A JSONException is printed and stops the parse, leaving
 * the fields set so far in place.
 */
package com.base.sdk.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API响应数据实体类
 */
public class ApiResponse {
	/**
	 * Status of the reply; LoginTask and OrderResult treat 1 as success, and 0 is also what a
	 * missing key yields.
	 */
	public int code;
	public String msg;
	public String data;
	public String gid;
	public String token;
	public long loginTime;
	public String extension;
	public String appName;
	public String packageName;
	public String versionName;
	public String versionCode;
	public String time;
	public String sizeFormat;
	public String size;
	public String apkUrl;
	/**
	 * Set by parseUserInfo or parseLogin; -1 means the key was absent, so LoginTask's check for 0
	 * fires only when the server explicitly sends 0.
	 */
	public int emailBind;
	public String url;
	public String cover, title;
	public int yxbNum;//游戏币数目
	public int money;//余额
	public String textValue;
	public String username;
	public int usernameBind;
	public String userId;
	public String userName;
	public String email;
	public String qq;
	public String weixin;
	public String tel;
	/**
	 * Copies "data" as a string; parseMessageData, parseDataText and parsePlainData run the same
	 * three steps.
	 */
	public void parseStringData(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
			data = json.isNull("data") ? "" : json.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads "data" as an array and uses only element 0; an empty or absent array leaves cover,
	 * title and url unchanged.
	 */
	public void parseFirstItem(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
			JSONArray data = json.isNull("data") ? null : json.getJSONArray("data");
			if(data!=null && data.length()>0){
				JSONObject item = data.getJSONObject(0);
				if(item!=null){
					cover = item.isNull("cover") ? "" : item.getString("cover");
					title = item.isNull("title") ? "" : item.getString("title");
					url = item.isNull("url") ? "" : item.getString("url");
					// An empty url becomes null rather than "", so callers can test for null to
					// know there is no link.
					if(url==null || url.equals("")){
						url = null;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseMessageData(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
			data = json.isNull("data") ? "" : json.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void parseDataText(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
			data = json.isNull("data") ? "" : json.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void parsePlainData(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
			data = json.isNull("data") ? "" : json.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseAppUpdate(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
			JSONObject data = json.isNull("data") ? null : json.getJSONObject("data");
			if(data!=null){
				appName = data.isNull("Application") ? "" : data.getString("Application");
				packageName = data.isNull("Package") ? "" : data.getString("Package");
				versionName = data.isNull("VersionName") ? "" : data.getString("VersionName");
				versionCode = data.isNull("VersionCode") ? "" : data.getString("VersionCode");
				time = data.isNull("time") ? "" : data.getString("time");
				// size defaults to "0" rather than "", so it still reads as a number when absent.
				size = data.isNull("size") ? "0" : data.getString("size");
				apkUrl = data.isNull("url") ? "" : data.getString("url");
				sizeFormat = data.isNull("sizeFormat") ? "" : data.getString("sizeFormat");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseContact(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
			JSONObject data = json.isNull("data") ? null : json.getJSONObject("data");
			if(data !=null){
				qq = data.isNull("qq") ? "" : data.getString("qq");
				weixin = data.isNull("weixin") ? "" : data.getString("weixin");
				tel = data.isNull("tel") ? "" : data.getString("tel");
				url = data.isNull("url") ? "" : data.getString("url");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void parseUserInfo(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
			JSONObject data = json.isNull("data") ? null : json.getJSONObject("data");
			// With no data object, only email, yxbNum and money are reset; emailBind, url,
			// username and usernameBind keep their earlier values.
			if (data == null) {
				email = "";
				yxbNum = 0;
				money = 0;
			} else {
				email = data.isNull("email") ? "" : data.getString("email");
				yxbNum = data.isNull("yxb_num") ? 0 : data.getInt("yxb_num");
				money = data.isNull("money") ? 0 : data.getInt("money");
				emailBind = data.isNull("email_bind") ? -1 : data.getInt("email_bind");
				url = data.isNull("url") ? "" : data.getString("url");
				username = data.isNull("username") ? "" : data.getString("username");
				usernameBind = data.isNull("username_bind") ? -1 : data.getInt("username_bind");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseLogin(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
			JSONObject data = json.isNull("data") ? null : json.getJSONObject("data");
			if (data !=null) {
				userId = data.isNull("userID") ? "" : data.getString("userID");
				userName = data.isNull("userName") ? "" : data.getString("userName");
				gid = data.isNull("gid") ? "" : data.getString("gid");
				token = data.isNull("token") ? "" : data.getString("token");
				loginTime = data.isNull("loginTime") ? 0 : data.getLong("loginTime");
				extension = data.isNull("extension") ? "" : data.getString("extension");
				// extension arrives as an escaped JSON string, so backslashes are removed, and an
				// empty value is parsed as "{}", which gives emailBind -1. For example,
				// {\"email_bind\":0} becomes {"email_bind":0} and sets emailBind to 0. If the
				// cleaned text is not a JSON object, the exception is caught after userId,
				// userName, gid, token, loginTime and extension are already set, and emailBind
				// keeps its old value.
				String cleanExtension = extension.replace("\\", "");
				JSONObject extensionJson=new JSONObject(cleanExtension.isEmpty() ? "{}" : cleanExtension);
				emailBind = extensionJson.isNull("email_bind") ? -1 : extensionJson.getInt("email_bind");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only code and msg are refreshed; data is left as it was.
	 */
	public void parseCodeOnly(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void parseExtraString(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
			JSONObject data = json.isNull("data") ? null : json.getJSONObject("data");
			if (data !=null) {
				// The value comes from the key "string" inside data.
				textValue = data.isNull("string") ? "" : data.getString("string");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
