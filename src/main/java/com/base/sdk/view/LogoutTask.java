/*
 * Sends a logout request with the current session parameters on a background thread. On the main
 * thread it then resets the login flag, clears the float view and stops SDKService, whatever the
 * result. Finally it reports to UserCenterActivity.logoutListener.
 */
package com.base.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.base.sdk.SDKService;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.floatview.FloatViewManager;
import com.base.sdk.ui.UserCenterActivity;
import com.base.sdk.util.ApiClient;

import org.json.JSONObject;

final class LogoutTask extends AsyncTask<Void, Void, ApiResponse> {

    final Context context;

    LogoutTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        JSONObject jsonObject = SDKService.userInfo.buildSessionParams();
        return ApiClient.getInstance(this.context)
                .logOut(jsonObject.toString());
    }


    protected void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        SDKService.isLogin = false;
        FloatViewManager store = FloatViewManager.getInstance(this.context);
        store.clear();
        Intent intent = new Intent(this.context, SDKService.class);
        this.context.stopService(intent);
        // A null response or any code other than 1 is reported as an error, even though local
        // logout has already happened.
        if (response == null || response.code != 1) {
            UserCenterActivity.logoutListener.logoutError();
        } else {
            UserCenterActivity.logoutListener.logoutSuccess();
        }
    }
}
