/*
 * Carries the amount, product name, notify URL and order number of one payment request; the
 * constructor sets all four without any checks.
 */
package com.base.sdk.domain;

public class PayRequest {
    /**
     * 金额
     */
    public int amount;
    /**
     * 商品名
     */
    public String subject;
    /**
     * 通知
     */
    public String notifyUrl;
    /**
     * 订单号
     */
    public String orderNo;

      public PayRequest(int amount, String subject, String notifyUrl, String orderNo) {
        this.amount = amount;
        this.orderNo = orderNo;
        this.subject = subject;
        this.notifyUrl = notifyUrl;
    }
}
