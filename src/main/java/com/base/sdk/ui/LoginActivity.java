/*
 * Hosts the login screen and, through subView, a register view on the same view stack. The static
 * loginListener, set before launch, is passed to LoginView and told when back cancels login. On
 * rotation, whichever layout is visible is resized, the login view is refreshed and given the new
 * orientation. onDestroy flags the view as destroyed.
 */
package com.base.sdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.base.sdk.floatview.FloatViewManager;
import com.base.sdk.domain.LoginErrorMsg;
import com.base.sdk.domain.OnLoginListener;
import com.base.sdk.view.LoginView;
import com.base.sdk.view.RegisterView;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;

public class LoginActivity extends BaseActivity {
	private LoginView loginView;
	/**
	 * Package-visible register view that stays null until assigned elsewhere, which is why the
	 * rotation handler checks it.
	 */
	RegisterView subView;
	/** 登录接口 */
	public static OnLoginListener loginListener;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("LoginActivity", this);
		FloatViewManager.getInstance(this).init();
		loginView = new LoginView(this, loginListener);
		context = this;
		loginView.setClickListener(this.clickListener);
		CommonUtils.applyPortraitSize(this,
				getResources().getConfiguration().orientation,
				this.loginView.getLayoutView());
		pushView2Stack(loginView.getContentView());
	}

	@Override
	public void onBackPressed() {
		// With at most one stacked view, the pop finishes the activity and a LOGIN_CANCEL error
		// goes to the listener. Otherwise back only returns to the previous view, for example from
		// register to login.
		if (isTop()) {
			popViewFromStack();
			LoginErrorMsg error = new LoginErrorMsg(LoginErrorMsg.LOGIN_CANCEL,
					"取消登录");
			loginListener.loginError(error);
		} else {
			popViewFromStack();
		}
	}

	View.OnClickListener clickListener = new LoginClickListener(this);

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (loginView.getLayoutView().getVisibility() == View.VISIBLE) {
			CommonUtils.applyPortraitSize(context, newConfig.orientation, this.loginView
					.getLayoutView());
		}
		if (loginView != null)
			loginView.refresh();
		if (subView != null && subView.getRegisterLayout().getVisibility() == View.VISIBLE) {
			CommonUtils.applyPortraitSize(context, newConfig.orientation, this.subView
					.getRegisterLayout());
		}
		loginView.setOrientation(newConfig.orientation);
	}

	@Override
	protected void onDestroy() {
		// Flagged before the superclass call so the view knows the activity is going away.
		loginView.setDestroyed(true);
		super.onDestroy();
	}
}
