/*
 * Keeps the checked payment copy from ConPay until the order-id request answers, then completes
 * the payment through ConPay's plugin with the order id stored as the extension. A null OrderInfo
 * ends the flow with a failed pay result instead.
 */
package com.calbefen.plugin;

import com.calbefen.CalbeFen;
import com.calbefen.GetOrderIdListener;
import com.calbefen.PayParams;
import com.calbefen.PayResult;
import com.calbefen.verify.OrderInfo;

class OrderIdCallback implements GetOrderIdListener {
    final PayParams params;
    final ConPay pay;

    OrderIdCallback(ConPay pay,PayParams params) {
        this.pay = pay;
        this.params = params;
    }

    @Override
    public void onGetOrderId(OrderInfo orderInfo) {
        if (orderInfo != null) {
            this.params.setExtension(orderInfo.getOrderId());
            // The extension param is copied only when it is non-empty, so an empty value leaves
            // the copy's field unset.
            if(orderInfo.getExtensionParam() != null && !"".equals(orderInfo.getExtensionParam())){
                this.params.setExtensionParam(orderInfo.getExtensionParam());
            }
            this.pay.payPlugin.pay(this.params);
        } else {
            PayResult payResult = new PayResult(11, "getOrderId");
            CalbeFen.getInstance().onPayResult(payResult);
        }
    }
}
