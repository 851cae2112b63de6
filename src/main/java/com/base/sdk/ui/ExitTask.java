/*
 * Logs the user out on a background thread and then reports how the exit went. With no userInfo no
 * request is made and the result is null. onPostExecute clears the local login state whatever the
 * server said: isLogin is reset, the float view is cleared and SDKService is stopped. Only then
 * does it choose exitSuccess or exitError by result code 1.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.base.sdk.SDKService;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.floatview.FloatViewManager;
import com.base.sdk.util.ApiClient;

import org.json.JSONObject;

class ExitTask extends AsyncTask<Void, Void, ApiResponse> {

    final ExitActivity activity;

    ExitTask(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        ApiResponse response = null;
        if (SDKService.userInfo != null) {
            JSONObject sessionParams = SDKService.userInfo.buildSessionParams();
            response = ApiClient.getInstance(activity).logOut(sessionParams.toString());
        }
        return response;
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        super.onPostExecute(result);
        SDKService.isLogin = false;
        FloatViewManager.getInstance(activity).clear();
        Intent intent = new Intent(activity, SDKService.class);
        activity.stopService(intent);
        // A null result from the skipped request counts as an error.
        if (result != null && result.code == 1) {
            ExitActivity.exitListener.exitSuccess();
        } else {
            ExitActivity.exitListener.exitError();
        }
    }
}
