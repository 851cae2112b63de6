/*
 * Submits the purchase of a game item on a background thread and then routes the user by the
 * server's answer. doInBackground sends the order with the activity's product, role, server and
 * note fields plus the global app, user, game, device and token values. onPostExecute first closes
 * the progress dialog. On code 1 it reports success to the static payment listener and finishes;
 * on any other code or a null result it opens the payment failure screen and shows a failure
 * toast.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.domain.PaymentCallbackInfo;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.view.ChargeView;

class ChargeTask extends AsyncTask<Void, Void, ApiResponse> {

    final ChargeActivity activity;
    /**
     * money and yxb go to the server as separate figures next to activity.amount; this task does
     * not check how they relate.
     */
    final int money;
    final int yxb;

    ChargeTask(ChargeActivity activity, int money, int yxb) {
        this.activity = activity;
        this.money = money;
        this.yxb = yxb;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        // The literal "money" and the empty string fill two fixed argument slots of payment;
        // NowPayTask fills the same slots with "nowpay" and "weixin".
        return ApiClient
                .getInstance(activity)
                .payment(
                        SDKService.appId,
                        SDKService.userId,
                        activity.productName,
                        activity.productDesc,
                        activity.amount,
                        money,
                        yxb,
                        activity.roleId,
                        SDKService.gameId,
                        activity.serverName,
                        CommonUtils.getIpAddress(activity.context),
                        SDKService.device.imei,
                        SDKService.token,
                        activity.backUrl,
                        activity.note, "money", "", activity.param1, activity.param2);
    }

    @Override
    protected void onPostExecute(ApiResponse result) {

        // Any exception from closing the dialog is printed and swallowed, so the result handling
        // below still runs.
        try {
            DialogUtil.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null && result.code == 1) {
            // The static flag on ChargeView is set before the listener is told, so it is already
            // true inside paymentSuccess.
            ChargeView.chargeInProgress = true;
            PaymentCallbackInfo info = new PaymentCallbackInfo();
            // The reported money is activity.amount, not the money or yxb figures this task was
            // built with.
            info.money = activity.amount;
            info.msg = "充值成功！";
            ChargeActivity.paymentListener.paymentSuccess(info);
            activity.finish();
        } else {
            // A null result, meaning no response, takes this branch too; the failure screen is
            // told its source is "charge".
            Intent intent = new Intent(activity, PayFailActivity.class);
            intent.putExtra("source", "charge");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
            activity.popViewFromStack();
            Toast.makeText(activity.context, "充值游戏道具失败", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }
}
