/*
 * Sends the registration request built in RegisterView. On success it records the account locally,
 * updates the SDK's global login state and reports the login to the host. It relies on
 * RegisterView's static activity and loginListener, and on the owner's request, configPrefs and
 * bindPrefs, all of which are set before RegisterView starts it.
 */
package com.base.sdk.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.db.dao.AccountHistory;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.domain.LogincallBack;
import com.base.sdk.ui.ModifyMailActivity;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

class RegisterTask extends AsyncTask<Void, Void, ApiResponse> {
    final RegisterView owner;

    RegisterTask(RegisterView registerView) {
        owner = registerView;
    }

    protected ApiResponse fetchRegister(Void... param) {
        JSONObject params = owner.request.buildLoginParams(RegisterView.activity);
        return ApiClient.getInstance(RegisterView.activity).register(params.toString());
    }

    protected void applyRegister(ApiResponse response) {
        super.onPostExecute(response);

        try {
            // The dialog is dismissed first, so it closes on every outcome.
            DialogUtil.dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null) {
            if (response.code == 1) {
                owner.username = owner.request.username;
                owner.password = owner.request.password;
                SDKService.token = response.token;
                LogincallBack info = new LogincallBack();
                // An existing entry for this name is deleted and then saved again, so the stored
                // password becomes the new one.
                if (!AccountHistory.getInstance(RegisterView.activity).hasUser(
                        owner.username)) {
                    AccountHistory.getInstance(RegisterView.activity).saveUser(
                            owner.username, owner.password);
                } else {
                    AccountHistory.getInstance(RegisterView.activity).deleteUser(
                            owner.username);
                    AccountHistory.getInstance(RegisterView.activity).saveUser(
                            owner.username, owner.password);
                }
                SharedPreferences.Editor editor = owner.configPrefs.edit();
                // This clears the first-install flag in the config preferences; commit() writes
                // synchronously.
                editor.putBoolean("isfirst_install_config", false);
                editor.commit();

                SharedPreferences.Editor bindEditor = owner.bindPrefs.edit();
                Set<String> set = new HashSet<String>();
                // The login time is stored as a one-element string set under the user id key in
                // bind_config.
                set.add(String.valueOf(response.loginTime));

                bindEditor.putStringSet(response.userId, set);
                bindEditor.commit();

                // An emailBind of 0 opens ModifyMailActivity for binding an email; the login still
                // completes below.
                if (response.emailBind == 0) {
                    Intent intent = new Intent(
                            RegisterView.activity, ModifyMailActivity.class);
                    intent.putExtra("email_bind", response.emailBind);
                    intent.putExtra("bind", "bind");
                    RegisterView.activity.startActivity(intent);
                }
                SDKService.isLogin = true;
                // userInfo now points at this same request object, and PayFailView.buildParams
                // reads its device fields later.
                SDKService.userInfo = owner.request;
                SDKService.token = response.token;
                SDKService.userId = response.userId;
                info.userID = response.userId;
                info.userName = response.userName;
                info.gid = response.gid;
                info.loginTime = response.loginTime;
                info.extension = response.extension;
                info.token = response.token;
                // The listener is told of the login before the hosting activity is finished.
                RegisterView.loginListener.loginSuccess(info);
                RegisterView.activity.finish();
            } else {
                // A failure code shows the server message, or the default text when that is empty;
                // a null response shows only the default text.
                Toast.makeText(
                        RegisterView.activity,
                        TextUtils.isEmpty(response.msg) ? "服务器内部错误，请您联系客服" : response.msg, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(RegisterView.activity, "服务器内部错误，请您联系客服", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    protected ApiResponse doInBackground(Void[] params) {
        return fetchRegister(params);
    }

    protected void onPostExecute(ApiResponse apiResponse) {
        applyRegister(apiResponse);
    }
}
