/*
 * Sends the rename request in the background using parameters built from SDKService.userInfo.
 * Then, on the UI thread, it either applies the new name to the popup, the account history and the
 * user center view, or writes an error into the popup's message view.
 */
package com.base.sdk.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.db.dao.AccountHistory;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;

import org.json.JSONObject;

class UsernameUpdateTask extends AsyncTask<Void, Void, ApiResponse> {
	final UsernameChangeListener parent;
	final String newName;
	
	UsernameUpdateTask(UsernameChangeListener parent, String newName){
		this.parent = parent;
		this.newName = newName;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		ApiResponse apiResponse = null;
		// When SDKService.userInfo is null the request is skipped and null is returned, which
		// onPostExecute reports as a network problem.
		if (SDKService.userInfo != null) {
			JSONObject jsonObject = SDKService.userInfo.buildUsernameParams(newName);
			apiResponse = ApiClient.getInstance(parent.activity).editUserName(
					jsonObject.toString());
		}
		return apiResponse;
	}

	@Override
	protected void onPostExecute(ApiResponse result) {
		super.onPostExecute(result);

		if(result != null && result.code == 1) {
			
			// 关闭修改名字的弹窗
			if(parent.activity.modifyNamePopup != null){
				if(parent.activity.modifyNamePopup.isShowing()){
					parent.activity.modifyNamePopup.dismiss();
				}
			}
			// The history entry is found by the name still shown in the view, so this must run
			// before the next line replaces that text.
			AccountHistory.getInstance(parent.activity).updateUserName(parent.activity.userCenterView.getUserNameText().getText().toString().trim(), newName);
			parent.activity.userCenterView.getUserNameText().setText(newName);
			parent.activity.userCenterView.getEditNicknameImage().setVisibility(View.GONE);
			
		} else if (result != null && result.code == -16) {
			parent.messageView.setText("*用户名已存在");
		} else if (result != null && result.code != 1 && result.code != -16) {
			parent.messageView.setText("*修改失败");
			Toast.makeText(parent.activity, result.msg, Toast.LENGTH_LONG)
					.show();
		} else {
			parent.messageView.setText("*请检查网络或联系客服");
		}
		
	}
}
