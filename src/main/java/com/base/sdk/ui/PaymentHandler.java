/*
 * Receives Alipay results posted by AlipayPayRunnable as message 1000 and parses the status code
 * and message from the result string. It reports success or failure to the game's payment listener
 * in "pay" mode, or by toast otherwise. It then closes the Alipay activity and all SDK activities.
 * It also sets the shared ChargeView.chargeInProgress flag, true on code 9000 and false otherwise,
 * which ChargeClickListener reads when the charge screen is closed.
 */
package com.base.sdk.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.sdk.domain.PaymentCallbackInfo;
import com.base.sdk.domain.PaymentErrorMsg;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.Logger;
import com.base.sdk.view.ChargeView;

// 处理支付成功或失败的消息
class PaymentHandler extends Handler {
	
	final AlipayActivity activity;
	
	PaymentHandler(AlipayActivity activity){
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000: {
			// 检查订单支付结果
			String result = (String) msg.obj;
			if (result != null) {
				int code = 0;
				// Fields are split on semicolons and each value is taken between its first "{" and
				// last "}", e.g. "resultStatus={9000};memo={ok}" gives code 9000 and resultInfo
				// "ok"; the first field is the code and the second the message.
				String[] resultStrings = result.split(";");
				code = Integer.parseInt(resultStrings[0].substring(
						resultStrings[0].indexOf("{") + 1,
						resultStrings[0].lastIndexOf("}")));
				String resultInfo = resultStrings[1].substring(
						resultStrings[1].indexOf("{") + 1,
						resultStrings[1].lastIndexOf("}"));

				switch (code) {

				case 9000: {

					ChargeView.chargeInProgress = true;

					// 9000:"订单支付成功"
					PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();
					paymentCallbackInfo.money = activity.amount;
					paymentCallbackInfo.msg = resultInfo;

					if ("pay".equals(activity.start)) {
						ChargeActivity.paymentListener
								.paymentSuccess(paymentCallbackInfo);
					} else {
						Toast.makeText(activity.context, "充值成功",
								Toast.LENGTH_SHORT).show();
					}

				}
					break;
				default: {

					ChargeView.chargeInProgress = false;

					PaymentErrorMsg paymentErrorMsg = new PaymentErrorMsg();
					paymentErrorMsg.code = code;
					paymentErrorMsg.msg = resultInfo;
					paymentErrorMsg.money = activity.amount;

					if ("pay".equals(activity.start)) {
						ChargeActivity.paymentListener
								.paymentError(paymentErrorMsg);
					} else {
						Toast.makeText(activity.context, "充值失败",
								Toast.LENGTH_SHORT).show();
					}

				}
					break;
				}
			} else {

				ChargeView.chargeInProgress = false;

				PaymentErrorMsg paymentErrorMsg = new PaymentErrorMsg();
				// This code is reported when no result string arrived at all.
				paymentErrorMsg.code = 88888888;
				paymentErrorMsg.msg = "无法判别充值是否成功！具体请查看后台数据";
				paymentErrorMsg.money = activity.amount;

				if ("pay".equals(activity.start)) {
					ChargeActivity.paymentListener
							.paymentError(paymentErrorMsg);
				} else {
					Toast.makeText(activity.context, "充值失败",
							Toast.LENGTH_SHORT).show();
				}
			}

			// Runs after every outcome, so the Alipay screen closes whether the payment succeeded,
			// failed or returned nothing.
			activity.finish();
			SdkActivityManager.getInstance().finishAll();

			Logger.logMessage("result:" + result);
		}
			break;
		default:
			break;
		}
	}
}
