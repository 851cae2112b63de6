/*
 * Result passed to the payment success callback: the amount paid and a message.
 */
package com.base.sdk.domain;

public class PaymentCallbackInfo {
	/**
	 * 支付的金额
	 */
	public int money;
	/**
	 * 成功信息
	 */
	public String msg;

}
