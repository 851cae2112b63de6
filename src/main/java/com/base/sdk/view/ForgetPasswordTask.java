/*
 * Sends the forgot-password email request built by ForgetPasswordView on a worker thread, then on
 * the main thread closes the progress dialog and reports the outcome.
 */
package com.base.sdk.view;

import android.os.AsyncTask;
import android.widget.Toast;

import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;

import org.json.JSONObject;

class ForgetPasswordTask extends AsyncTask<Void, Void, ApiResponse> {

    final ForgetPasswordView forgetView;

    ForgetPasswordTask(ForgetPasswordView forgetPasswordView) {
        forgetView = forgetPasswordView;
    }

    protected ApiResponse postRequest(Void... param) {
        JSONObject json = forgetView.buildRequest();
        return ApiClient.getInstance(forgetView.activity)
                .resetPasswordByEmail(json.toString());
    }

    protected void handleResponse(ApiResponse result) {
        super.onPostExecute(result);
        try {
            DialogUtil.dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null response only closes the progress dialog; code 1 switches the view to its success
        // panel, code 0 shows a fixed server-error toast, and any other code shows the server's
        // msg.
        if (result != null) {
            if (result.code == 1) {
                forgetView.showSuccess();
            } else {
                if (result.code == 0) {
                    Toast.makeText(forgetView.activity, "服务器内部错误，请您联系客服",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(forgetView.activity, result.msg,
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        // The request JSON, including its sign, is built here on the worker thread.
        return postRequest(params);
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        handleResponse(result);
    }
}
