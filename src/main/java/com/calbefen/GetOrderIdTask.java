/*
 * Fetches an order off the main thread. doInBackground asks OrderRequest.createOrder for the first
 * PayParams, and onPostExecute, back on the main thread, hands the result to the sdk's
 * getOrderIdListener.
 */
package com.calbefen;

import android.os.AsyncTask;

import com.calbefen.verify.OrderInfo;
import com.calbefen.verify.OrderRequest;

public class GetOrderIdTask extends AsyncTask<PayParams, Void, OrderInfo> {

    final CalbeFen sdk;

    public GetOrderIdTask(CalbeFen sdk) {
        super();
        this.sdk = sdk;
    }

    @Override
    protected OrderInfo doInBackground(PayParams... params) {
        // Only params[0] is used, so extra PayParams are ignored.
        return OrderRequest.createOrder(sdk.getContext(), params[0]);
    }

    @Override
    protected void onPostExecute(OrderInfo orderInfo) {
        super.onPostExecute(orderInfo);
        // With no listener set, the result is dropped.
        if (sdk.getOrderIdListener != null) {
            sdk.getOrderIdListener.onGetOrderId(orderInfo);
        }
    }
}
