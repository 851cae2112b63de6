/*
 * Hosts the forgotten-password screen, wiring its buttons to a ForgetClickListener and keeping its
 * root layout sized for portrait rules across rotations. The back, key-down and key-up overrides
 * only defer to the superclass.
 */
package com.base.sdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.base.sdk.view.ForgetPasswordView;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;

public class ForgetActivity extends BaseActivity {
	private ForgetPasswordView forgetView;
	/**
	 * Created with the object, before onCreate, and handed to the view once the view exists.
	 */
	private View.OnClickListener clickListener = new ForgetClickListener(this);

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CommonUtils.applyPortraitSize(context,
				newConfig.orientation,
				this.forgetView.getRootLayout());
	}

	/**
	 * Assigned the activity itself in onCreate and read by onConfigurationChanged for re-sizing.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("ForgetActivity", this);
		forgetView = new ForgetPasswordView(this);
		pushView2Stack(forgetView.getView());
		context = this;

		/**
		 * 监听设置
		 */
		forgetView.setClickListeners(clickListener);
		// Initial sizing; onConfigurationChanged repeats it on each rotation.
		CommonUtils.applyPortraitSize(this, getResources()
				.getConfiguration().orientation, this.forgetView.getRootLayout());
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
}
