/*
 * Prepares a payment through the "nowpay" channel with "weixin" on a background thread, then hands
 * the server's order text to the activity's payment plugin. When activity.start is "pay" it
 * submits an item purchase with the full product and role details; any other value is sent as a
 * plain recharge. On code 1 onPostExecute passes textValue to payPlugin, with the activity as the
 * result receiver. On failure it shows the server message or a fallback text and pops the view.
 */
package com.base.sdk.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.CommonUtils;

class NowPayTask extends AsyncTask<Void, Void, ApiResponse> {

    final NowPayActivity activity;

    NowPayTask(NowPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {

        ApiResponse response = null;

        try {
            // A null start does not throw here; it goes to the recharge branch.
            if ("pay".equals(activity.start)) {
                response = ApiClient
                        .getInstance(activity.context)
                        .payment(SDKService.appId,
                                SDKService.userId,
                                activity.productName,
                                activity.productDesc,
                                activity.amount,
                                activity.money,
                                activity.yxb,
                                activity.roleId,
                                SDKService.gameId,
                                activity.serverName,
                                CommonUtils.getIpAddress(activity.context),
                                SDKService.device.imei,
                                SDKService.token,
                                activity.backUrl,
                                activity.note,
                                "nowpay",
                                "weixin",
                                activity.param1,
                                activity.param2);
            } else {
                // For a recharge, money is set to the whole amount, so an amount of 30 makes money
                // 30 and overwrites any earlier value on the activity.
                activity.money = activity.amount;
                response = ApiClient.getInstance(activity.context).recharge(
                        SDKService.appId,
                        SDKService.userId,
                        activity.money,
                        SDKService.gameId,
                        CommonUtils.getIpAddress(activity.context),
                        SDKService.device.imei,
                        SDKService.token,
                        "nowpay",
                        "weixin");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        super.onPostExecute(result);
        if (result != null && result.code == 1) {
            try {
                // setCallResultReceiver returns the plugin, so pay can be chained; exceptions from
                // the plugin are printed and nothing is shown to the user.
                activity.payPlugin
                        .setCallResultReceiver(activity)
                        .pay(result.textValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The fallback text is used when there is no response or when its msg is null or
            // empty; otherwise the server's own msg is shown.
            String tip = (result == null || TextUtils.isEmpty(result.msg)) ? "服务器内部错误，请您联系客服"
                    : result.msg;
            Toast.makeText(activity.context, tip, Toast.LENGTH_SHORT).show();
            activity.popViewFromStack();
        }
    }
}
