/*
 * Runs one of two server requests, chosen by the view that built it: contact info for a
 * PayFailView, or the user's balances for a ChargeView. Each constructor sets one owner and nulls
 * the other. doInBackground and onPostExecute both branch on whether chargeView is null, so a task
 * fetches and applies its result for the same owner.
 */
package com.base.sdk.view;

import android.os.AsyncTask;

import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;

import org.json.JSONObject;

import java.text.DecimalFormat;

public class PayInfoTask extends AsyncTask<Void, Void, ApiResponse> {
    final PayFailView payFailView;

    final ChargeView chargeView;

    PayInfoTask(PayFailView payFailView) {
        this.payFailView = payFailView;
        chargeView = null;
    }

    public PayInfoTask(ChargeView chargeView) {
        payFailView = null;
        this.chargeView = chargeView;
    }

    /**
     * The client is built from PayFailView's static activity, so that field must be set before
     * execute().
     */
    protected ApiResponse fetchInfo(Void... param) {
        JSONObject params = payFailView.buildParams();
        return ApiClient.getInstance(PayFailView.activity).getAbout(params.toString());

    }

    protected void applyInfo(ApiResponse response) {
        super.onPostExecute(response);
        try {
            DialogUtil.dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null && response.code == 1) {
            payFailView.qqText.setText(response.qq);
            payFailView.phoneText.setText(response.tel);
            payFailView.phone = response.tel;
            payFailView.wxText.setText(response.weixin);
            payFailView.webText.setText(response.url);
            // webUrl is read back from the text view and trimmed, so it holds the shown url
            // without surrounding spaces.
            payFailView.webUrl = payFailView.webText.getText().toString().trim();
        }
    }

    protected ApiResponse loadPayInfo(Void... param) {
        // The response starts as a new empty object, so an exception in the call still hands
        // applyPayInfo a non-null value.
        ApiResponse response = new ApiResponse();
        try {
            response = ApiClient.getInstance(chargeView.context).getUserCenter();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void applyPayInfo(ApiResponse response) {
        try {
            DialogUtil.dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null && response.code == 1) {
            chargeView.ptbAmount = response.money;
            chargeView.yxbAmount = response.yxbNum;

            // Amounts are divided by 100 and shown with two decimals. For example, money 1234
            // becomes 12.34 and is shown as 12.34元. The amount still to pay is shown in the same
            // format from chargeAmount.
            double ptbValue = chargeView.ptbAmount / 100.0;
            double yxbValue = chargeView.yxbAmount / 100.0;
            chargeView.moneyFormat = new DecimalFormat("0.00");
            chargeView.ptbBalance = chargeView.moneyFormat.format(ptbValue);
            chargeView.yxbBalance = chargeView.moneyFormat.format(yxbValue);
            chargeView.moneyText.setText("还需支付：" + chargeView.moneyFormat.format(chargeView.chargeAmount / 100.0) + "元");
            chargeView.ptbValueText.setText(chargeView.ptbBalance + "元");
            chargeView.yxbValueText.setText(chargeView.yxbBalance + "元");
            // A zero balance leaves its checkbox checked and not clickable.
            if (response.money == 0) {
                chargeView.ptbCheckBox.setChecked(true);
                chargeView.ptbCheckBox.setClickable(false);
            }

            if (response.yxbNum == 0) {
                chargeView.yxbCheckBox.setChecked(true);
                chargeView.yxbCheckBox.setClickable(false);
            }
            // Every successful load resets the pay type to alipay and refreshes the icon to match.
            chargeView.payType = "alipay";
            chargeView.updatePayTypeIcon(chargeView.payType);
        }
        super.onPostExecute(response);
    }

    protected ApiResponse doInBackground(Void[] params) {
        return chargeView != null ? loadPayInfo(params) : fetchInfo(params);
    }

    protected void onPostExecute(ApiResponse result) {
        if (chargeView != null) {
            applyPayInfo(result);
        } else {
            applyInfo(result);
        }
    }
}
