/*
 * Runs one login request in the background and applies its outcome to the login screen and the
 * SDK's shared static state. doInBackground builds signed login parameters from LoginView's
 * RequestBuilder and calls ApiClient.login. onPostExecute then takes one of four paths: cancel a
 * login whose screen is gone, record a success, show a failure, or close on a null reply. Success
 * writes SDKService.isLogin, token, userId and userInfo, stores the account in AccountHistory and
 * reports to LoginView.loginCallback. It then chooses between the notice, float view and
 * email-binding prompts.
 */
package com.base.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.floatview.FloatViewManager;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.domain.LoginErrorMsg;
import com.base.sdk.domain.LogincallBack;
import com.base.sdk.db.dao.AccountHistory;
import com.base.sdk.ui.ModifyMailActivity;
import com.base.sdk.ui.NoticeActivity;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.TaskExecutor;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 登录任务
 *
 */
public class LoginTask extends AsyncTask<Void, Integer, ApiResponse> {

	final LoginView loginView;
	/**
	 * True when the login was started automatically; such a login proceeds even if the progress
	 * dialog is no longer showing.
	 */
	private boolean autoLogin;

	public LoginTask(LoginView loginView, boolean autoLogin) {
		this.loginView = loginView;
		this.autoLogin = autoLogin;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		JSONObject json = loginView.requestBuilder.buildLoginParams(loginView.hostActivity);
		return ApiClient.getInstance(loginView.hostActivity).login(
				json.toString());
	}

	@Override
	protected void onPostExecute(final ApiResponse response) {
		// && binds tighter than ||, so this returns early when the view is closed, or when the
		// login was manual and its dialog is no longer showing. A success arriving then is undone
		// on the server by CancelLoginRunnable instead of being applied.
		if (!autoLogin && !DialogUtil.isShowing() || loginView.closed) {
			// 该界面已关闭
			if (response != null && response.code == 1) {
				// 取消登录接口
				TaskExecutor.getInstance().execute(new CancelLoginRunnable(this));
			}
			return;
		}
		// 请求完毕
		super.onPostExecute(response);
		try {
			DialogUtil.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogincallBack loginResult = new LogincallBack();
		// Success requires a non-null reply with code 1; a missing code reads as 0 and lands in
		// the failure branch.
		if (response != null && response.code == 1) {
			// 把账号保持到历史注册表中
			if (!AccountHistory.getInstance(loginView.hostActivity).hasUser(loginView.requestBuilder.username)) {
				AccountHistory.getInstance(loginView.hostActivity).saveUser(loginView.requestBuilder.username, loginView.requestBuilder.password);
			} else {
				AccountHistory.getInstance(loginView.hostActivity).deleteUser(loginView.requestBuilder.username);
				AccountHistory.getInstance(loginView.hostActivity).saveUser(loginView.requestBuilder.username, loginView.requestBuilder.password);
			}
			// 保存登录用的KEY
			SDKService.userInfo = loginView.requestBuilder;
			// 写入一些状态
			SDKService.isLogin = true;
			SDKService.token = response.token;
			SDKService.userId = response.userId;

			loginResult.userID = response.userId;
			loginResult.userName = response.userName;
			loginResult.gid = response.gid;
			loginResult.loginTime = response.loginTime;
			loginResult.extension = response.extension;
			loginResult.token = response.token;
			LoginView.loginCallback.loginSuccess(loginResult);
			Intent intent = new Intent(loginView.hostActivity, SDKService.class);
			intent.putExtra("login_success", "login_success");
			loginView.hostActivity.startService(intent);
			loginView.hostActivity.finish();

			// 判断是否提示填写绑定信息
			loginView.bindPreferences = loginView.hostActivity.getSharedPreferences("bind_config",
					Context.MODE_PRIVATE);
			Set<String> noTimes = new HashSet<String>();
			// The stored set holds the login time of this user's last email-binding prompt. With
			// none stored, the empty default leaves time at 0. The loop keeps the last value, and
			// the code below only ever writes single-value sets.
			Set<String> promptTimes = loginView.bindPreferences.getStringSet(response.userId, noTimes);
			long time = 0;
			for (String promptTime : promptTimes) {
				time = Long.valueOf(promptTime);
			}
			// Time since the last prompt, in loginTime's units; 604800 is 7 × 24 × 3600, a week if
			// those units are seconds. For example, with no prompt stored and loginTime
			// 1,700,000,000, noticeTime equals loginTime and is above 604800.
			long noticeTime = response.loginTime - time;
			// 判断是否有公告，有则去公告界面
			if (SDKService.noticeResult != null && SDKService.noticeResult.getCode() == 1) {
				Intent noticeIntent = new Intent(loginView.hostActivity,
						NoticeActivity.class);
				loginView.hostActivity.startActivity(noticeIntent);
			} else if (response.emailBind != 0 || noticeTime < 604800) {
				// 没公告，显示浮标
				FloatViewManager.getInstance(loginView.hostActivity).show();
			}

			// The prompt is due only when email_bind was sent as 0 and at least 604800 has passed;
			// a missing email_bind yields -1 and never prompts. This login's time is stored, so
			// the next prompt waits another 604800.
			if (response.emailBind == 0 && noticeTime >= 604800) {
				Intent mailIntent = new Intent(loginView.hostActivity,
						ModifyMailActivity.class);
				mailIntent.putExtra("email_bind", response.emailBind);
				mailIntent.putExtra("bind", "bind");
				loginView.hostActivity.startActivity(mailIntent);

				// 获得编辑器对象
				SharedPreferences.Editor editor = loginView.bindPreferences.edit();
				Set<String> newPromptTimes = new HashSet<String>();
				// 写入弹框时间
				newPromptTimes.add(String.valueOf(response.loginTime));
				editor.putStringSet(response.userId, newPromptTimes);
				// 利用commit()方法提交
				editor.commit();
			}

		} else if (response != null && response.code != 1) {
			// 清管相应的历史帐号
			AccountHistory.getInstance(loginView.hostActivity).updatePassword(loginView.requestBuilder.username, null);
			loginView.loadingLayout.setVisibility(View.GONE);
			loginView.loadingText.setVisibility(View.GONE);

			loginView.autoLoginLayout.setVisibility(View.GONE);
			loginView.loginLayout.setVisibility(View.VISIBLE);
			loginView.accountLayout.setVisibility(View.VISIBLE);
			int code = 0;
			// This fixed message is used when the reply's msg is null or empty; code always comes
			// from the reply here, since this branch requires a non-null response.
			String msg = "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef\uff0c\u8bf7\u60a8\u8054\u7cfb\u5ba2\u670d";
			if(response != null) {
				code = response.code;
			}
			if(response != null && !TextUtils.isEmpty(response.msg)) {
				msg = response.msg;
			}
			LoginErrorMsg loginError = new LoginErrorMsg(code, msg);
			LoginView.loginCallback.loginError(loginError);
			loginView.errorText.setText(msg);
			loginView.errorLayout.setVisibility(View.VISIBLE);
			loginView.tipText.setText(msg);
			// The password field is emptied so the user must enter it again.
			loginView.passwordEdit.setText("");
			// 有一定概率出现弹框还没消失的情况
			loginView.dismissDialog();
		} else {
			// A null reply closes the login screen and shows a fixed toast without calling
			// loginCallback.
			loginView.hostActivity.finish();
			Toast.makeText(loginView.hostActivity, "\u670d\u52a1\u5668\u51fa\u73b0\u95ee\u9898", Toast.LENGTH_LONG).show();
		}

	}

}
