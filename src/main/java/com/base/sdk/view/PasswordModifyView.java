/*
 * Screen for changing the logged-in user's password and then returning to login. onClick validates
 * the old and new passwords locally and starts PasswordSubmitTask, which calls buildRequestJson in
 * the background and calls showSuccess on success. showSuccess runs a one-second Timer whose
 * CountdownTimerTask drives CountdownHandler, and it posts LoginRedirectRunnable five seconds
 * later; the go-login and close buttons cancel that redirect. The helper classes read and write
 * tv_second and the countdown fields directly.
 */
package com.base.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.ui.LoginActivity;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.NetworkImpl;
import com.base.sdk.util.ResourceUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordModifyView extends BaseView {

	Context context;
	private RelativeLayout rl_modify;
	private LinearLayout ll_wodify_back;
	private LinearLayout ll_modify_content;
	private LinearLayout ll_success_prompt;
	private EditText et_mailbox;
	private EditText et_original;
	private EditText et_new;
	private ImageView ib_password_visible;
	private ImageView iv_chose_toast;
	private TextView tv_gologin;
	private TextView tv_confirm_modify;
	TextView tv_second;

	private Runnable runnable;
	private Handler handler;
	private String originalPassword;
	/**
	 * Set by buildRequestJson from the new-password field; PasswordSubmitTask later saves it to
	 * account history on success.
	 */
	String newPassword;

	public PasswordModifyView(Context context) {
		super();
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(ResourceUtil.getResId(this.context, "layout",
				"basesdk_activity_modify"), null);
		rl_modify = (RelativeLayout) rootView.findViewById(ResourceUtil.getResId(
				this.context, "id", "rl_modify"));
		ll_wodify_back = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(
				this.context, "id", "ll_wodify_back"));
		ll_modify_content = (LinearLayout) rootView.findViewById(ResourceUtil
				.getResId(this.context, "id", "ll_modify_content"));
		ll_success_prompt = (LinearLayout) rootView.findViewById(ResourceUtil
				.getResId(this.context, "id", "ll_success_prompt"));

		et_mailbox = (EditText) rootView.findViewById(ResourceUtil.getResId(
				this.context, "id", "et_mailbox"));
		et_original = (EditText) rootView.findViewById(ResourceUtil.getResId(
				this.context, "id", "et_original"));
		et_new = (EditText) rootView.findViewById(ResourceUtil.getResId(this.context,
				"id", "et_new"));
		// 显示/隐藏密码
		ib_password_visible = (ImageView) rootView.findViewById(ResourceUtil
				.getResId(this.context, "id", "ib_password_visible"));
		iv_chose_toast = (ImageView) rootView.findViewById(ResourceUtil.getResId(
				this.context, "id", "iv_chose_toast"));
		// 去登录
		tv_gologin = (TextView) rootView.findViewById(ResourceUtil.getResId(
				this.context, "id", "tv_gologin"));
		// 确认修改
		tv_confirm_modify = (TextView) rootView.findViewById(ResourceUtil.getResId(
				this.context, "id", "tv_confirm_modify"));
		// 倒计时
		tv_second = (TextView) rootView.findViewById(ResourceUtil.getResId(
				this.context, "id", "tv_second"));
		// 邮箱设置不可编辑
		et_mailbox.setEnabled(false);

		tv_confirm_modify.setOnClickListener(this);
		ib_password_visible.setOnClickListener(this);
		tv_gologin.setOnClickListener(this);
		iv_chose_toast.setOnClickListener(this);

	}

	/**
	 * Seconds shown on the countdown label; CountdownHandler decrements it on each tick and sets
	 * it to 3 when it reaches 0.
	 */
	int countdown = 5;
	/**
	 * Created with the no-argument Handler constructor during construction, so ticks are handled
	 * on the constructing thread's looper.
	 */
	Handler countdownHandler = new CountdownHandler(this);

	Timer countdownTimer;

	public void showSuccess() {

		ll_wodify_back.setVisibility(View.GONE);
		ll_modify_content.setVisibility(View.GONE);
		tv_confirm_modify.setVisibility(View.GONE);
		ll_success_prompt.setVisibility(View.VISIBLE);
		tv_gologin.setVisibility(View.VISIBLE);
		// 启动倒计时，5秒后跳转登录
		countdownTimer = new Timer();
		TimerTask timerTask = new CountdownTimerTask(this);
		countdownTimer.schedule(timerTask, 0, 1000);
		// The prompt was made visible just above, so the redirect is posted for 5000 ms, the same
		// moment the countdown reaches zero.
		if (ll_success_prompt.getVisibility() == View.VISIBLE) {
			runnable = new LoginRedirectRunnable(this);
			handler = new Handler();
			handler.postDelayed(runnable, 5000);
		}
	}

	public void setClickListener(android.view.View.OnClickListener listener) {
		ll_wodify_back.setOnClickListener(listener);
	}

	public View getView() {
		return rootView;
	}

	public View getRootView() {
		return rl_modify;
	}

	public JSONObject buildRequestJson() {
		JSONObject jsonObject = new JSONObject();
		// Side effect: the trimmed new password is kept in newPassword for PasswordSubmitTask to
		// save after success.
		newPassword = et_new.getText().toString().trim();
		try {

			jsonObject = new JSONObject();
			jsonObject.put("aid", SDKService.appId);
			jsonObject.put("deviceinfo", SDKService.userInfo.deviceInfo);
			// The account name is sent as the email, and the password sent is the stored one from
			// userInfo, not the typed original.
			jsonObject.put("email", SDKService.userInfo.username);
			jsonObject.put("gid", SDKService.gameId);
			jsonObject.put("imeil", SDKService.userInfo.imei);
			jsonObject.put("ip", CommonUtils.getIpAddress(context));
			jsonObject.put("newPassword", newPassword);
			jsonObject.put("password", SDKService.userInfo.password);
			jsonObject.put("userID", SDKService.userId);
			jsonObject.put("sdkVersionName", "3.2");
			// The sign is computed over every field put before it, so any new field must be put
			// before the sign to be covered.
			jsonObject.put("sign", CommonUtils.buildSignFromJson(jsonObject));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == tv_confirm_modify.getId()) {

			if (!NetworkImpl.isNetWorkConneted(this.context)) {

				Toast.makeText(this.context, "网络连接错误，请检查网络", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			String mOriginalPassword = et_original.getText().toString().trim();
			String mNewPassword = et_new.getText().toString().trim();
			if (TextUtils.isEmpty(mOriginalPassword)) {
				Toast.makeText(this.context, "请输入原始密码！", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				// Emptiness is judged on trimmed text, but the stored password is compared with
				// the untrimmed text, so input with surrounding spaces does not equal it.
				originalPassword = et_original.getText().toString();
				if (!SDKService.userInfo.password.equals(originalPassword)) {
					Toast.makeText(this.context, "原始密码输入错误",
							Toast.LENGTH_SHORT).show();
					return;
				}

			}
			if (TextUtils.isEmpty(mNewPassword)) {
				Toast.makeText(this.context, "请输入新密码！", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Accepts 6 to 30 characters that are not all digits, not all letters and not all
				// non-alphanumerics; the second pattern forbids whitespace. Example: abc123
				// passes, 123456 and abcdef fail, and ab 123 fails the space check.
				Pattern strengthPattern = Pattern
						.compile("^(?!^[0-9]+$)(?!^[a-zA-Z]+$)(?!^[^a-zA-Z0-9]+$)^.{6,30}$");
				Pattern noSpacePattern = Pattern.compile("^[^\\s]+$");
				Matcher noSpaceMatcher = noSpacePattern.matcher(mNewPassword);
				Matcher strengthMatcher = strengthPattern.matcher(mNewPassword);
				if (!strengthMatcher.matches() || !noSpaceMatcher.matches()) {
					Toast.makeText(this.context,
							"密码最少由数字.字母.符号中的两种组成，并且不能有空格", Toast.LENGTH_LONG)
							.show();
					return;
				}
				submitPassword();

			}
		}

		if (v.getId() == ib_password_visible.getId()) {

			// Toggles between input type 129 and the visible-password variation, swapping the eye
			// icon to match.
			if (et_new.getInputType() == 129) {
				et_new.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				ib_password_visible
						.setBackgroundResource(ResourceUtil.getResId(this.context,
								"drawable", "basesdk_password_visible_pressed"));
			} else {
				et_new.setInputType(129);
				ib_password_visible.setBackgroundResource(ResourceUtil.getResId(
						this.context, "drawable", "basesdk_password_visible"));
			}
			// Puts the cursor at the end of the text after the input type changes.
			et_new.setSelection(et_new.getText().length());
		} else if (v.getId() == tv_gologin.getId()) {
			// Cancels the pending LoginRedirectRunnable so login is not started a second time when
			// the delay ends.
			handler.removeCallbacks(runnable);
			Intent intent = new Intent(this.context, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);

			SdkActivityManager.getInstance().finishAll();

		} else if (v.getId() == iv_chose_toast.getId()) {// 关闭

			// runnable is set only once showSuccess has run, so before a success there is nothing
			// to cancel.
			if (runnable != null)
				handler.removeCallbacks(runnable);
			SdkActivityManager.getInstance().finishAll();

		}

	}

	public void submitPassword() {
		new PasswordSubmitTask(this).execute();
	}

	public EditText getMailInput() {
		return et_mailbox;
	}

}
