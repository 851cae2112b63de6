/*
 * Hosts the password change screen. It pushes a PasswordModifyView, connects its clicks to a
 * ModifyPasswordClickListener and re-applies portrait sizing to its root view on each rotation. An
 * optional "username" extra pre-fills the view's mail input.
 */
package com.base.sdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.base.sdk.view.PasswordModifyView;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;

public class ModifyPasswordActivity extends BaseActivity {
	private PasswordModifyView modifyPasswordView;
	private View.OnClickListener clickListener = new ModifyPasswordClickListener(this);

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CommonUtils.applyPortraitSize(context,
				newConfig.orientation,
				this.modifyPasswordView.getRootView());
	}

	/**
	 * The activity itself, assigned in onCreate and used when the orientation changes.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("ModifyPasswordActivity", this);
		this.modifyPasswordView = new PasswordModifyView(this);
		pushView2Stack(this.modifyPasswordView.getView());
		context = this;
		this.modifyPasswordView.setClickListener(this.clickListener);

		CommonUtils.applyPortraitSize(this, getResources()
				.getConfiguration().orientation, this.modifyPasswordView.getRootView());

		// Only a non-empty name is written, so a missing or empty extra leaves the field as the
		// view built it.
		String username = getIntent().getStringExtra("username");
		if (!TextUtils.isEmpty(username))
			this.modifyPasswordView.getMailInput().setText(username);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
}
