/*
 * Runs the blocking Alipay PayTask.pay call off the main thread and hands its raw result string to
 * the activity's handler as message 1000, which PaymentHandler parses.
 */
package com.base.sdk.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

// 支付宝支付异步任务
class AlipayPayRunnable implements Runnable {
	
	final AlipayActivity activity;
	final String orderInfo;

	AlipayPayRunnable(AlipayActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);

		Message msg = new Message();
		msg.what = 1000;
		msg.obj = result;
		activity.handler.sendMessage(msg);

	}
}
