/*
 * Asks the order server for an Alipay payment string in the background. Then, on the UI thread, it
 * dismisses the progress dialog and either starts the Alipay payment with the returned text or
 * shows an error and pops the view. The "pay" start mode sends a game purchase order with role,
 * product and coin details, and any other mode sends a plain recharge request.
 */
package com.base.sdk.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.DialogUtil;

class AlipayPayTask extends AsyncTask<Void, Void, ApiResponse> {
	
	final AlipayActivity activity;
	
	AlipayPayTask(AlipayActivity activity){
		this.activity = activity;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		ApiResponse apiResponse = null;

		try {

			// 通过订单服务器去获取支付宝支付编号
			if ("pay".equals(activity.start)) {
				apiResponse = ApiClient.getInstance(activity.context).payment(
						SDKService.appId, SDKService.userId, activity.productName,
						activity.productDesc, activity.amount, activity.money,
						activity.yxb, activity.roleId, SDKService.gameId,
						activity.serverName, CommonUtils.getIpAddress(activity.context),
						SDKService.device.imei, SDKService.configInfo.userAgent, activity.backUrl,
						activity.note, "alipay", "", activity.param1,
						activity.param2);
			} else {
				// Recharge mode pays the whole amount, so money is overwritten with amount before
				// it is sent.
				activity.money = activity.amount;
				apiResponse = ApiClient.getInstance(activity.context)
						.recharge(SDKService.appId, SDKService.userId, activity.money,
								SDKService.gameId,
								CommonUtils.getIpAddress(activity.context),
								SDKService.device.imei, SDKService.configInfo.userAgent, "alipay", "");
			}

		} catch (Exception e) {
			// Any exception leaves apiResponse null, which onPostExecute treats as a server error.
			e.printStackTrace();
		}

		return apiResponse;
	}

	@Override
	protected void onPostExecute(ApiResponse result) {
		super.onPostExecute(result);
		try {
			DialogUtil.dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (result != null && result.code == 1) {
			// 启动支付宝支付异步任务
			activity.pay(result.textValue);
		} else {
			// Used when the response is null or its msg is empty; a non-empty server msg replaces
			// it.
			String msg = "服务器内部错误，请您联系客服";
			if (result != null && !TextUtils.isEmpty(result.msg)) {
				msg = result.msg;
			}
			Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
			activity.popViewFromStack();
		}
	}
}
