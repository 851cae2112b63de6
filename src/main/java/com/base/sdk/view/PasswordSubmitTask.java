/*
 * Sends the password change for PasswordModifyView. The request JSON is built and posted via
 * ApiClient.resetPassword in the background. Back on the main thread, code 1 starts the success
 * countdown and records the new password in AccountHistory, while any other code toasts the server
 * message.
 */
package com.base.sdk.view;

import android.os.AsyncTask;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.db.dao.AccountHistory;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;

import org.json.JSONObject;

class PasswordSubmitTask extends AsyncTask<Void, Void, ApiResponse> {

	final PasswordModifyView owner;

	PasswordSubmitTask(PasswordModifyView view) {
		super();
		owner = view;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		return requestPassword(params);
	}

	protected ApiResponse requestPassword(Void... params) {
		JSONObject jsonObject = owner.buildRequestJson();
		return ApiClient.getInstance(owner.context).resetPassword(
				jsonObject.toString());
	}

	@Override
	protected void onPostExecute(ApiResponse result) {
		handleResult(result);
	}

	protected void handleResult(ApiResponse result) {
		super.onPostExecute(result);
		// A null result leaves the screen unchanged and shows no message.
		if (result != null) {
			if (result.code == 1) {
				owner.showSuccess();
				AccountHistory.getInstance(owner.context).updatePassword(SDKService.userInfo.username,
						owner.newPassword);
			} else {
				Toast.makeText(this.owner.context, result.msg,
						Toast.LENGTH_LONG).show();
			}

		}
	}

}
