package com.base.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.floatview.LocalStore;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.domain.LoginErrorMsg;
import com.base.sdk.domain.LogincallBack;
import com.base.sdk.db.dao.BindStore;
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

	final LoginView activity;
	private boolean autoLogin;

	public LoginTask(LoginView activity, boolean autoLogin) {
		this.activity = activity;
		this.autoLogin = autoLogin;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		JSONObject json = activity.requestBuilder.buildLoginParams(activity.hostActivity);
		ApiResponse response = ApiClient.getInstance(activity.hostActivity).login(
				json.toString());
		return response;
	}

	@Override
	protected void onPostExecute(final ApiResponse response) {
		if (!autoLogin && !DialogUtil.isShowing() || activity.closed) {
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
		if (response != null && response.code == 1) {
			// 把账号保持到历史注册表中
			if (!BindStore.getInstance(activity.hostActivity).hasUser(activity.requestBuilder.username)) {
				BindStore.getInstance(activity.hostActivity).saveUser(activity.requestBuilder.username, activity.requestBuilder.password);
			} else {
				BindStore.getInstance(activity.hostActivity).deleteUser(activity.requestBuilder.username);
				BindStore.getInstance(activity.hostActivity).saveUser(activity.requestBuilder.username, activity.requestBuilder.password);
			}
			// 保存登录用的KEY
			SDKService.userInfo = activity.requestBuilder;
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
			Intent intent = new Intent(activity.hostActivity, SDKService.class);
			intent.putExtra("login_success", "login_success");
			activity.hostActivity.startService(intent);
			activity.hostActivity.finish();

			// 判断是否提示填写绑定信息
			activity.bindPreferences = activity.hostActivity.getSharedPreferences("bind_config",
					Context.MODE_PRIVATE);
			Set<String> set = new HashSet<String>();
			Set<String> set1 = activity.bindPreferences.getStringSet(response.userId, set);
			long time = 0;
			for (String st1 : set1) {
				time = Long.valueOf(st1);
			}
			long noticeTime = response.loginTime - time;
			// 判断是否有公告，有则去公告界面
			if (SDKService.noticeResult != null && SDKService.noticeResult.getCode() == 1) {
				Intent intent_notice = new Intent(activity.hostActivity,
						NoticeActivity.class);
				activity.hostActivity.startActivity(intent_notice);
			} else if (response.emailBind != 0 || noticeTime < 604800) {
				// 没公告，显示浮标
				LocalStore.getInstance(activity.hostActivity).show();
			}

			if (response.emailBind == 0 && noticeTime >= 604800) {
				Intent intent_modifyMail = new Intent(activity.hostActivity,
						ModifyMailActivity.class);
				intent_modifyMail.putExtra("email_bind", response.emailBind);
				intent_modifyMail.putExtra("bind", "bind");
				activity.hostActivity.startActivity(intent_modifyMail);

				// 获得编辑器对象
				SharedPreferences.Editor editor = activity.bindPreferences.edit();
				Set<String> set2 = new HashSet<String>();
				// 写入弹框时间
				set2.add(String.valueOf(response.loginTime));
				editor.putStringSet(response.userId, set2);
				// 利用commit()方法提交
				editor.commit();
			}

		} else if (response != null && response.code != 1) {
			// 清管相应的历史帐号
			BindStore.getInstance(activity.hostActivity).updatePassword(activity.requestBuilder.username, null);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadingText.setVisibility(View.GONE);

			activity.autoLoginLayout.setVisibility(View.GONE);
			activity.loginLayout.setVisibility(View.VISIBLE);
			activity.accountLayout.setVisibility(View.VISIBLE);
			int code = 0;
			String msg = "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef\uff0c\u8bf7\u60a8\u8054\u7cfb\u5ba2\u670d";
			if(response != null) {
				code = response.code;
			}
			if(response != null && !TextUtils.isEmpty(response.msg)) {
				msg = response.msg;
			}
			LoginErrorMsg errorlogin = new LoginErrorMsg(code, msg);
			LoginView.loginCallback.loginError(errorlogin);
			activity.errorText.setText(msg);
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.tipText.setText(msg);
			activity.passwordEdit.setText("");
			// 有一定概率出现弹框还没消失的情况
			activity.dismissDialog();
		} else {
			activity.hostActivity.finish();
			Toast.makeText(activity.hostActivity, "\u670d\u52a1\u5668\u51fa\u73b0\u95ee\u9898", Toast.LENGTH_LONG).show();
		}

	}

}
