package com.base.sdk.domain;

/**
 * Success and failure use different payload types, and only PaymentErrorMsg has a code.
 */
public interface OnPaymentListener {
    /**
     * 支付成功
     *
     * @param backInfo
     */
    void paymentSuccess(PaymentCallbackInfo backInfo);

    /**
     * 支付失败
     *
     * @param backInfo
     */
    void paymentError(PaymentErrorMsg backInfo);
}
