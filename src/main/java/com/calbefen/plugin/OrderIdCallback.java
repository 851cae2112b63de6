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
    public void onGetOrderId(OrderInfo paramOrderId) {
        if (paramOrderId != null) {
            this.params.setExtension(paramOrderId.getOrderId());
            if(paramOrderId.getExtensionParam() != null && !"".equals(paramOrderId.getExtensionParam())){
                this.params.setExtensionParam(paramOrderId.getExtensionParam());
            }
            this.pay.payPlugin.pay(this.params);
        } else {
            PayResult pRet = new PayResult(11, "getOrderId");
            CalbeFen.getInstance().onPayResult(pRet);
        }
    }
}
