/*
 * Failure details passed to the payment error callback: amount, message and code.
 */
package com.base.sdk.domain;

public class PaymentErrorMsg {
    /**
     * 传入的金额
     */
    public int money;
    /**
     * 失败信息
     */
    public String msg;
    public int code;
}
