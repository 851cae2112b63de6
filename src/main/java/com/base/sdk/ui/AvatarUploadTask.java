/*
 * Uploads a cropped avatar file for the current user in the background. On the UI thread it then
 * shows the local file in the user center's avatar view on success, or toasts either the server
 * message or a network hint.
 */
package com.base.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 上传图片
class AvatarUploadTask extends AsyncTask<Void, Void, ApiResponse> {

	final UserCenterActivity activity;
	final String picturePath;

	AvatarUploadTask(UserCenterActivity activity, String picturePath) {
		this.activity = activity;
		this.picturePath = picturePath;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		List<NameValuePair> postValues = new ArrayList<NameValuePair>();
		postValues.add(new BasicNameValuePair("gid", SDKService.gameId));
		postValues.add(new BasicNameValuePair("uid", SDKService.userId));
		postValues.add(new BasicNameValuePair("sdkVersionName", "3.2"));

		// The sign is computed over gid, uid and sdkVersionName only; sign and the picture path
		// are appended afterwards, so they are outside the signed set.
		String sign = CommonUtils.buildSign(postValues);
		postValues.add(new BasicNameValuePair("sign", sign));
		postValues.add(new BasicNameValuePair("picture", picturePath));

		return ApiClient.getInstance(activity).uploadAvatar(postValues);
	}

	@Override
	protected void onPostExecute(ApiResponse result) {
		super.onPostExecute(result);
		// A null result means no response came back; only code 1 counts as success, and any other
		// code shows the server's msg.
		if (result != null && result.code == 1) {
			
			//显示最新的头像
			ImageLoader.getInstance().displayImage("file://" + picturePath,
					activity.userCenterView.getAvatarImage(),
					ImageOptions.createAvatarOptions(activity));
			
		} else if (result != null && result.code != 1) {
			Toast.makeText(activity,result.msg, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, "请检查网络", Toast.LENGTH_LONG).show();
		}
	}
}
