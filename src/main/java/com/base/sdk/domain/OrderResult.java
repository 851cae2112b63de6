/*
 * Decodes the server's reply to an order request. getCode and getMsg expose the status, and
 * getOrder returns the order built from "data" when code is 1. Callers must run parse before
 * reading anything. Before that, or after a reply with any other code, getOrder returns null
 * unless an earlier parse on the same instance had set it.
 */
package com.base.sdk.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderResult {
	private int code;
	private String msg;
	private OrderInfo orderInfo;
	
	public int getCode() {
		return code;
	}
	
	public void parse(JSONObject json) {
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			msg = json.isNull("msg") ? "" : json.getString("msg");
			// Any other code, including 0 for a missing key, skips building an order.
			if (code == 1) {
				// getJSONObject throws when "data" is absent or not an object; the catch below
				// then prints it, and orderInfo keeps its previous value.
				JSONObject data = json.getJSONObject("data");
				if (data != null) {
					orderInfo = new OrderInfo(this);
					// Each missing key maps to 0 for numbers or "" for text; keys follow the
					// server's names, such as "out_trade_no" and "productname".
					orderInfo.id = data.isNull("id") ? 0 : data.getInt("id");
					orderInfo.outTradeNo = data.isNull("out_trade_no") ? "" : data.getString("out_trade_no");
					orderInfo.money = data.isNull("money") ? 0 : data.getInt("money");
					orderInfo.title = data.isNull("title") ? "" : data.getString("title");
					orderInfo.payType = data.isNull("pay_type") ? "" : data.getString("pay_type");
					orderInfo.body = data.isNull("body") ? "" : data.getString("body");
					orderInfo.createTime = data.isNull("create_time") ? 0 : data.getLong("create_time");
					orderInfo.updateTime = data.isNull("update_time") ? 0 : data.getLong("update_time");
					orderInfo.status = data.isNull("status") ? 0 : data.getInt("status");
					orderInfo.note = data.isNull("note") ? "" : data.getString("note");
					orderInfo.gid = data.isNull("gid") ? "" : data.getString("gid");
					orderInfo.userId = data.isNull("userID") ? "" : data.getString("userID");
					orderInfo.yxbNum = data.isNull("yxb_num") ? 0 : data.getInt("yxb_num");
					orderInfo.game = data.isNull("game") ? "" : data.getString("game");
					orderInfo.moneyStatus = data.isNull("money_status") ? 0 : data.getInt("money_status");
					orderInfo.yxbStatus = data.isNull("yxb_status") ? 0 : data.getInt("yxb_status");
					orderInfo.amount = data.isNull("amount") ? 0 : data.getInt("amount");
					orderInfo.productName = data.isNull("productname") ? "" : data.getString("productname");
					orderInfo.productDesc = data.isNull("productdesc") ? "" : data.getString("productdesc");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getMsg() {
		return msg;
	}

	public OrderInfo getOrder() {
		return orderInfo;
	}
}
