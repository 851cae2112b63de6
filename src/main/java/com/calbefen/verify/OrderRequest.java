/*
 * Requests a server order id for a purchase by posting signed product, role, user and device
 * fields to the order URL from the CalbeFen singleton. createOrder reads the logged-in user from
 * the singleton's token and merges it with PayParams and device data in a TreeMap. It signs the
 * map with SignUtils, posts through HttpUtils and parses the body with parseOrderResponse. The
 * result is an OrderInfo holding the order id and extension, or null on any failure.
 */
package com.calbefen.verify;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calbefen.CalbeFen;
import com.calbefen.PayParams;
import com.calbefen.utils.DeviceInfo;
import com.calbefen.utils.HttpUtils;
import com.calbefen.utils.NetworkUtils;

import java.util.TreeMap;

import org.json.JSONObject;

public class OrderRequest {
	/**
	 * Needs a logged-in token on the singleton; without one the userID read throws and the method
	 * returns null.
	 */
	public static OrderInfo createOrder(Context ctx, PayParams payParams) {
		try {
			TokenBean token = CalbeFen.getInstance().getUToken();
			TreeMap<String, String> treeMap = new TreeMap<String, String>();
			String userID = "" + token.getUserID();
			String ip = NetworkUtils.getNetworkIp(ctx);
			String imeil = DeviceInfo.getDeviceId(ctx);
			if (TextUtils.isEmpty(imeil)) {
				imeil = "1234567890";
			}
			String sdk = "" + CalbeFen.getInstance().getCurrChannel();
			String gid = "" + CalbeFen.getInstance().getAppID();
			String device = DeviceInfo.getSdkVersion();
			String deviceinfo = DeviceInfo.getPhoneInfo(CalbeFen.getInstance().getContext());
			String sdkVersionCode = CalbeFen.getInstance().getSDKVersionCode();
			String sdkVersionName = CalbeFen.getInstance().getSDKVersionName();
			String aggVersionName = CalbeFen.getInstance().getAggVersionName();
			String productId = payParams.getProductId();
			String productName = payParams.getProductName();
			String productDesc = payParams.getProductDesc();
			// The numeric price and role level become their decimal text through string
			// concatenation.
			String price = "" + payParams.getPrice();
			String serverID = payParams.getServerId();
			String serverName = payParams.getServerName();
			String roleId = payParams.getRoleId();
			String roleName = payParams.getRoleName();
			String roleLvl = "" + payParams.getRoleLevel();
			String callbackurl = payParams.getPayNotifyUrl();
			String vip = payParams.getVip();
			String extension = payParams.getExtension();
			// Only the notify URL and extension are normalized from null or empty to ""; other
			// PayParams values go into the map as returned.
			if (TextUtils.isEmpty(callbackurl)) callbackurl = "";
			if (TextUtils.isEmpty(extension)) extension = "";

			treeMap.put("productId", productId);
			treeMap.put("productName", productName);
			treeMap.put("productDesc", productDesc);
			treeMap.put("price", price);
			treeMap.put("serverId", serverID);
			treeMap.put("serverName", serverName);
			treeMap.put("roleId", roleId);
			treeMap.put("roleName", roleName);
			treeMap.put("roleLevel", roleLvl);
			treeMap.put("payNotifyUrl", callbackurl);
			treeMap.put("vip", vip);
			treeMap.put("extension", extension);
			treeMap.put("userID", userID);
			treeMap.put("gid", gid);
			treeMap.put("sdk", sdk);
			treeMap.put("sdkVersionName", sdkVersionName);
			treeMap.put("sdkVersionCode", sdkVersionCode);
			treeMap.put("aggVersionName", aggVersionName);
			treeMap.put("ip", ip);
			treeMap.put("imeil", imeil);
			treeMap.put("device", device);
			treeMap.put("deviceinfo", deviceinfo);
			// Signed over all twenty-two fields before "sign" is added.
			String sign = SignUtils.sign(treeMap);
			treeMap.put("sign", sign);
			String orderResult = HttpUtils.postForString(CalbeFen.getInstance().getOrderIdURL(), treeMap);
			// The raw response body is logged under the tag "CalbeFen".
			Log.d("CalbeFen", "The order result is " + orderResult);
			return parseOrderResponse(orderResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null in four cases: a body that is not JSON or lacks an integer "code", any code
	 * other than 1 (which is logged), and a missing "data" object. An absent "orderId" or
	 * "extension" becomes "".
	 */
	private static OrderInfo parseOrderResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			int state = jsonObject.getInt("code");
			if (state != 1) {
				Log.d("CalbeFen", "get order failed. the state is " + state);
			} else {
				JSONObject data = jsonObject.getJSONObject("data");
				if (data == null) {
					Log.d("CalbeFen", "get order failed. the data is null");
					return null;
				}
				String orderID = data.opt("orderId") == null ? "" : data.getString("orderId");
				String extension = data.opt("extension") == null ? "" : data.getString("extension");
				return new OrderInfo(orderID, extension);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
