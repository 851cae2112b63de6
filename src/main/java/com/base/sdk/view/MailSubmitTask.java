/*
 * Background request for MailBindView's bind or update action. It builds the signed JSON from the
 * view and sends it through ApiClient.activateEmail off the main thread. Back on the main thread,
 * code 1 shows the success panel and any other code toasts the server message.
 */
package com.base.sdk.view;

import android.os.AsyncTask;
import android.widget.Toast;

import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;

import org.json.JSONObject;

class MailSubmitTask extends AsyncTask<Void, Void, ApiResponse> {

	final MailBindView owner;

	MailSubmitTask(MailBindView view) {
		super();
		owner = view;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		return requestModify(params);
	}

	protected ApiResponse requestModify(Void... params) {
		JSONObject jsonObject = owner.buildRequestJson();
		return ApiClient.getInstance(owner.activity).activateEmail(
				jsonObject.toString());
	}

	@Override
	protected void onPostExecute(ApiResponse result) {
		handleResult(result);
	}

	protected void handleResult(ApiResponse result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.code == 1) {
				owner.showSuccess();
			} else {
				Toast.makeText(this.owner.activity, result.msg, Toast.LENGTH_LONG)
				.show();
			}
		}
		// Runs even for a null result, closing the loading dialog that MailBindView opened before
		// starting this task.
		try {
			DialogUtil.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
