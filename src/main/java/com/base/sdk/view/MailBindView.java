/*
 * Screen for binding an email to the account or replacing the bound one, with an optional
 * safety-prompt step before binding. The constructor reads the launching intent: a bind extra
 * equal to "bind" shows the prompt, email_bind 0 shows the bind form, and anything else, including
 * a missing value read as -1, shows the update form. Each form's confirm button validates the
 * address and starts MailSubmitTask, which calls buildRequestJson and then showSuccess. The mode
 * set by the chosen form decides which stored address and which type the request carries.
 */
package com.base.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.NetworkImpl;
import com.base.sdk.util.ResourceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MailBindView extends BaseView {

	private RelativeLayout rl_modify_mail;
	private EditText et_mail;
	private EditText et_mail_new;
	private TextView tv_determine;
	private TextView tv_determiner;
	private ImageView iv_motice_back;
	private ImageView iv_chose_toast;
	private LinearLayout ll_mm_content;
	private LinearLayout ll_notice_back;
	private LinearLayout ll_success_mail;
	private LinearLayout ll_modify_success;
	private TextView tv_modify_mail;
	private TextView tv_new_mail_account;
	private TextView tv_no_bind;
	private LinearLayout ll_bind_content;
	private EditText et_bindmail;
	private ImageView iv_gesture;
	private TextView tv_message;
	private TextView tv_bind_determine;
	private TextView tv_mail_account;
	// 0->绑定，1->修改
	private int email_bind;
	private String email;
	private String newEmail;
	private String boundEmail;
	/**
	 * Either "bind" or "update", set by showBindMailView or showUpdateMailView; it stays null
	 * while only the safety prompt is shown.
	 */
	private String mode;

	Activity activity;

	public MailBindView(Activity context) {
		super();
		this.activity = context;

		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(ResourceUtil.getResId(this.activity, "layout",
				"basesdk_activity_modify_mail"), null);
		rl_modify_mail = (RelativeLayout) rootView.findViewById(ResourceUtil
				.getResId(this.activity, "id", "rl_modify_mail"));
		et_mail = (EditText) rootView.findViewById(ResourceUtil.getResId(this.activity,
				"id", "et_mail_account"));
		et_mail_new = (EditText) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "et_new_mail_account"));
		tv_determine = (TextView) rootView.findViewById(ResourceUtil.getResId(this.activity,
				"id", "tv_determine"));
		tv_determiner = (TextView) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "tv_determiner"));
		iv_motice_back = (ImageView) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "iv_motice_back"));
		iv_chose_toast = (ImageView) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "iv_chose_toast"));
		ll_mm_content = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "ll_mm_content"));
		ll_notice_back = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "ll_notice_back"));
		ll_success_mail = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "ll_success_mali"));
		ll_modify_success = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "ll_modify_success"));
		tv_modify_mail = (TextView) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "tv_modify_mail"));
		tv_new_mail_account = (TextView) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "tv_new_mail_account"));
		tv_no_bind = (TextView) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "tv_no_bind"));
		ll_bind_content = (LinearLayout) rootView.findViewById(ResourceUtil
				.getResId(this.activity, "id", "ll_bind_content"));
		ll_safe_content = (LinearLayout) rootView.findViewById(ResourceUtil
				.getResId(this.activity, "id", "ll_safe_content"));

		et_bindmail = (EditText) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "et_bindmail_account"));
		iv_gesture = (ImageView) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "iv_gesture"));
		tv_message = (TextView) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "tv_message"));
		tv_bind_determine = (TextView) rootView.findViewById(ResourceUtil
				.getResId(this.activity, "id", "tv_bind_determine"));
		tv_safebind_determine = (TextView) rootView.findViewById(ResourceUtil
				.getResId(this.activity, "id", "tv_safebind_determine"));

		tv_mail_account = (TextView) rootView.findViewById(ResourceUtil.getResId(
				this.activity, "id", "tv_mail_account"));
		email_bind = this.activity.getIntent().getIntExtra("email_bind", -1);
		email = this.activity.getIntent().getStringExtra("email");

		String safety = this.activity.getIntent().getStringExtra("bind");
		// Comparing against the literal keeps a missing extra (null) from throwing and passes it
		// on to the email_bind check.
		if ("bind".equals(safety)) {
			showSafetyPrompt();
		} else if (email_bind == 0) {
			showBindMailView();
		} else {
			showUpdateMailView();
		}
		// The back, close, no-bind and post-success controls are not wired here; setClickListener
		// gives them to the caller's listener.
		tv_determine.setOnClickListener(this);
		iv_motice_back.setOnClickListener(this);
		tv_bind_determine.setOnClickListener(this);
		tv_safebind_determine.setOnClickListener(this);
	}

	private TextView tv_safebind_determine;
	private LinearLayout ll_safe_content;

	// 显示账号安全提示（未绑定邮箱）
	private void showSafetyPrompt() {
		tv_modify_mail.setText("账号安全提示");
		ll_notice_back.setVisibility(View.GONE);
		ll_mm_content.setVisibility(View.GONE);
		tv_determine.setVisibility(View.GONE);
		ll_safe_content.setVisibility(View.VISIBLE);
		rootView.setBackgroundResource(ResourceUtil.getResId(this.activity, "color",
				"basesdk_back"));
		// setFlags replaces every paint flag with the underline flag, which clears anti-aliasing,
		// so anti-aliasing is switched back on right after.
		tv_no_bind.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_no_bind.getPaint().setAntiAlias(true);

	}

	// 修改邮箱界面
	private void showUpdateMailView() {
		mode = "update";
		// The current address is shown read-only; the user types the new one in et_mail_new.
		et_mail.setText(email);
		ll_mm_content.setVisibility(View.VISIBLE);
		ll_bind_content.setVisibility(View.GONE);
		tv_modify_mail.setText("修改邮箱");
		tv_mail_account.setText("当前邮箱：");
		tv_new_mail_account.setText("新  邮  箱：");
		et_mail.setEnabled(false);
		iv_chose_toast.setVisibility(View.VISIBLE);
	}

	// 绑定邮箱界面
	private void showBindMailView() {
		mode = "bind";
		tv_modify_mail.setText("绑定邮箱");
		tv_mail_account.setText("输入邮箱：");

		// Hides the safety panel so that this method also serves as the step after the prompt's
		// confirm button.
		ll_safe_content.setVisibility(View.GONE);

		ll_mm_content.setVisibility(View.GONE);
		ll_bind_content.setVisibility(View.VISIBLE);
		tv_determine.setVisibility(View.GONE);
		ll_notice_back.setVisibility(View.VISIBLE);

	}

	public View getView() {
		return rootView;
	}

	/**
	 * Clicks on these four controls go to the caller's listener; onClick here never sees them.
	 */
	public void setClickListener(View.OnClickListener listener) {
		ll_notice_back.setOnClickListener(listener);
		iv_chose_toast.setOnClickListener(listener);
		tv_no_bind.setOnClickListener(listener);
		tv_determiner.setOnClickListener(listener);
	}


	/**
	 * Returns the inner modify layout, whereas getView returns the whole inflated tree.
	 */
	public View getRootView() {
		return rl_modify_mail;
	}

	final JSONObject buildRequestJson() {
		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject = new JSONObject();
			jsonObject.put("aid", SDKService.appId);
			jsonObject.put("deviceinfo", SDKService.userInfo.deviceInfo);
			// The address comes from whichever confirm button was used: boundEmail in bind mode,
			// newEmail otherwise.
			if ("bind".equals(mode)) {
				jsonObject.put("email", boundEmail);
			} else {
				jsonObject.put("email", newEmail);
			}
			jsonObject.put("gid", SDKService.gameId);
			jsonObject.put("imeil", SDKService.userInfo.imei);
			jsonObject.put("ip", CommonUtils
					.getIpAddress(activity));
			jsonObject.put("userID", SDKService.userId);
			jsonObject.put("sdkVersionName", "3.2");
			jsonObject.put("type", mode);
			// The sign is built from every field put before it, including type, so any new field
			// belongs above this put.
			jsonObject.put("sign", CommonUtils
					.buildSignFromJson(jsonObject));

		} catch (JSONException e) {
			// On a JSON error the partly filled object, possibly without a sign, is still returned
			// and sent.
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == tv_determine.getId()) {

			if (NetworkImpl.isNetWorkConneted(this.activity)) {
				// Emptiness is checked on untrimmed text, so an entry of only spaces passes here
				// but fails the pattern after trimming, giving the same toast.
				if (!et_mail_new.getText().toString().equals("")) {
					Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
					Matcher m = p.matcher(et_mail_new.getText().toString()
							.trim());
					if (m.matches()) {
						// Stored only after the pattern matches, so a failed attempt keeps the
						// previous value.
						newEmail = et_mail_new.getText().toString().trim();
						// MailSubmitTask dismisses this loading dialog when the request ends.
						DialogUtil.showLoading(activity, "请稍等...");
						submitMail();
					} else {
						Toast.makeText(this.activity, "请输入正确邮箱",
								Toast.LENGTH_LONG).show();
						return;
					}
				} else {
					Toast.makeText(this.activity, "请输入正确邮箱",
							Toast.LENGTH_LONG).show();
					return;
				}
			} else {
				Toast.makeText(this.activity, "网络连接错误，请检查网络",
						Toast.LENGTH_SHORT).show();

			}

		} else if (v.getId() == tv_bind_determine.getId()) {

			if (NetworkImpl.isNetWorkConneted(this.activity)) {
				if (!et_bindmail.getText().toString().equals("")) {

					// Unlike the update branch, the bind address is stored before validation, so
					// an invalid entry still replaces boundEmail, though no request is sent with
					// it.
					boundEmail = et_bindmail.getText().toString().trim();
					Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
					Matcher m = p.matcher(boundEmail.trim());
					if (!m.matches()) {
						Toast.makeText(this.activity, "请输入正确邮箱",
								Toast.LENGTH_LONG).show();
						return;
					}
					DialogUtil.showLoading(activity, "请稍等...");
					submitMail();
				} else {
					Toast.makeText(this.activity, "请输入正确邮箱",
							Toast.LENGTH_LONG).show();
					return;
				}
			} else {
				Toast.makeText(this.activity, "网络连接错误，请检查网络",
						Toast.LENGTH_SHORT).show();

			}
		} else if (v.getId() == tv_safebind_determine.getId()) {
			// The safety prompt's confirm button only switches to the bind form; nothing is sent
			// yet.
			showBindMailView();
		}

	}

	private void submitMail() {
		new MailSubmitTask(this).execute();
	}

	/**
	 * Called by MailSubmitTask on the main thread when the server returns code 1. It hides both
	 * forms, shows the success panels and replaces the confirm button with tv_determiner.
	 */
	final void showSuccess() {
		rl_modify_mail.setVisibility(View.VISIBLE);
		ll_notice_back.setVisibility(View.GONE);
		ll_mm_content.setVisibility(View.GONE);
		ll_modify_success.setVisibility(View.VISIBLE);
		iv_chose_toast.setVisibility(View.VISIBLE);
		ll_success_mail.setVisibility(View.VISIBLE);
		tv_determine.setVisibility(View.GONE);
		tv_determiner.setVisibility(View.VISIBLE);
		ll_bind_content.setVisibility(View.GONE);
		iv_gesture.setBackgroundResource(ResourceUtil.getResId(this.activity, "drawable",
				"basesdk_good_lcon"));
	}
}
