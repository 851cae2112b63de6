package com.base.sdk.view;

import android.os.AsyncTask;

import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;

import java.text.DecimalFormat;

public class PayInfoTask extends AsyncTask<Void, Void, ApiResponse> {

    final ChargeView payView;

    public PayInfoTask(ChargeView chargeView) {
        payView = chargeView;
    }

    protected ApiResponse loadPayInfo(Void... param) {
        ApiResponse respone = new ApiResponse();
        try {
            respone = ApiClient.getInstance(payView.context).getUserCenter();
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respone;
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
            payView.orderNo = payView.moneyFormat.format(ptbValue);
            payView.orderInfo = payView.moneyFormat.format(yxbValue);
            payView.moneyText.setText("还需支付：" + payView.moneyFormat.format(payView.chargeAmount / 100.0) + "元");
            payView.ptbValueText.setText(payView.orderNo + "元");
            payView.yxbValueText.setText(payView.orderInfo + "元");
            if (response.money == 0) {
                payView.ptbCheckBox.onChanged(true);
                payView.ptbCheckBox.setClickable(false);
            }

            if (response.yxbNum == 0) {
                payView.yxbCheckBox.onChanged(true);
                payView.yxbCheckBox.setClickable(false);
            }
            payView.payType = "alipay";
            payView.updatePayTypeIcon(payView.payType);
        }
        super.onPostExecute(response);
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        return loadPayInfo(params);
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        applyPayInfo(result);
    }
}
