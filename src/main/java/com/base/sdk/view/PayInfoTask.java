package com.base.sdk.view;

import android.os.AsyncTask;

import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;

import org.json.JSONObject;

import java.text.DecimalFormat;

public class PayInfoTask extends AsyncTask<Void, Void, ApiResponse> {
    final PayFailView owner;

    final ChargeView payView;

    PayInfoTask(PayFailView payFailView) {
        owner = payFailView;
        payView = null;
    }

    public PayInfoTask(ChargeView chargeView) {
        owner = null;
        payView = chargeView;
    }

    protected ApiResponse fetchInfo(Void... param) {
        JSONObject params = owner.buildParams();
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
            owner.qqText.setText(response.qq);
            owner.phoneText.setText(response.tel);
            owner.phone = response.tel;
            owner.wxText.setText(response.weixin);
            owner.webText.setText(response.url);
            owner.webUrl = owner.webText.getText().toString().trim();
        }
    }

    protected ApiResponse loadPayInfo(Void... param) {
        ApiResponse response = new ApiResponse();
        try {
            response = ApiClient.getInstance(payView.context).getUserCenter();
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
            payView.ptbAmount = response.money;
            payView.yxbAmount = response.yxbNum;

            double ptbValue = payView.ptbAmount / 100.0;
            double yxbValue = payView.yxbAmount / 100.0;
            payView.moneyFormat = new DecimalFormat("0.00");
            payView.ptbBalance = payView.moneyFormat.format(ptbValue);
            payView.yxbBalance = payView.moneyFormat.format(yxbValue);
            payView.moneyText.setText("还需支付：" + payView.moneyFormat.format(payView.chargeAmount / 100.0) + "元");
            payView.ptbValueText.setText(payView.ptbBalance + "元");
            payView.yxbValueText.setText(payView.yxbBalance + "元");
            if (response.money == 0) {
                payView.ptbCheckBox.setChecked(true);
                payView.ptbCheckBox.setClickable(false);
            }

            if (response.yxbNum == 0) {
                payView.yxbCheckBox.setChecked(true);
                payView.yxbCheckBox.setClickable(false);
            }
            payView.payType = "alipay";
            payView.updatePayTypeIcon(payView.payType);
        }
        super.onPostExecute(response);
    }

    protected ApiResponse doInBackground(Void[] params) {
        return payView != null ? loadPayInfo(params) : fetchInfo(params);
    }

    protected void onPostExecute(ApiResponse result) {
        if (payView != null) {
            applyPayInfo(result);
        } else {
            applyInfo(result);
        }
    }
}
