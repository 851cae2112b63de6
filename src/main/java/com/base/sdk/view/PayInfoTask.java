package com.base.sdk.view;

import android.os.AsyncTask;

import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;

import org.json.JSONObject;

class PayInfoTask extends AsyncTask<Void, Void, ApiResponse> {
    final PayFailView owner;

    PayInfoTask(PayFailView t) {
        owner = t;
    }

    protected ApiResponse fetchInfo(Void... paramss) {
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

    protected ApiResponse doInBackground(Void[] params) {
        return fetchInfo(params);
    }

    protected void onPostExecute(ApiResponse result) {
        applyInfo(result);
    }
}
