/*
 * Callback that receives the OrderInfo produced by GetOrderIdTask.
 */
package com.calbefen;

import com.calbefen.verify.OrderInfo;

public interface GetOrderIdListener {
    void onGetOrderId(OrderInfo orderInfo);
}
