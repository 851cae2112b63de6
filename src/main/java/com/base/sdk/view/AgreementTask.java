package com.base.sdk.view;

import android.os.AsyncTask;

import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;

import org.json.JSONObject;

class AgreementTask extends AsyncTask<Void, Void, ApiResponse> {
    final RegisterView owner;

    AgreementTask(RegisterView t) {
        owner = t;
    }

    protected ApiResponse fetchAgreement(Void... paramss) {
        JSONObject params = owner.buildRegisterParams();
        return ApiClient.getInstance(RegisterView.activity).getAgreement(params.toString());
    }

    protected void applyAgreement(ApiResponse response) {
        super.onPostExecute(response);
        try {
            DialogUtil.dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null && response.code == 1) {
            owner.agreementContentText.setText(response.data);
        }
    }

    protected ApiResponse doInBackground(Void[] ps) {
        return fetchAgreement(ps);
    }

    protected void onPostExecute(ApiResponse apiResponse) {
        applyAgreement(apiResponse);
    }
}
