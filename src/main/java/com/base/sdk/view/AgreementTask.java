/*
 * Loads the user agreement text off the UI thread and puts it into the owning RegisterView.
 * doInBackground and onPostExecute only delegate to fetchAgreement and applyAgreement.
 * RegisterView shows the loading dialog before execute(), and this task dismisses it.
 */
package com.base.sdk.view;

import android.os.AsyncTask;

import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;

import org.json.JSONObject;

class AgreementTask extends AsyncTask<Void, Void, ApiResponse> {
    final RegisterView owner;

    AgreementTask(RegisterView registerView) {
        owner = registerView;
    }

    protected ApiResponse fetchAgreement(Void... param) {
        JSONObject params = owner.buildAgreementParams();
        return ApiClient.getInstance(RegisterView.activity).getAgreement(params.toString());
    }

    protected void applyAgreement(ApiResponse response) {
        super.onPostExecute(response);
        try {
            // The dialog is dismissed before the response is checked, so it also closes when the
            // request fails.
            DialogUtil.dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only code 1 counts as success; on any other outcome the agreement text stays as it was.
        if (response != null && response.code == 1) {
            owner.agreementContentText.setText(response.data);
        }
    }

    protected ApiResponse doInBackground(Void[] params) {
        return fetchAgreement(params);
    }

    protected void onPostExecute(ApiResponse apiResponse) {
        applyAgreement(apiResponse);
    }
}
