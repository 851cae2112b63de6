/*
 * Hosts the mail binding screen. It pushes a MailBindView, connects its clicks to a
 * ModifyMailClickListener and re-applies portrait sizing to its root view on every orientation
 * change. Back and key-up defer to the superclass.
 */
package com.base.sdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.base.sdk.view.MailBindView;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;

public class ModifyMailActivity extends BaseActivity {
	private MailBindView modifyMailView;
	private View.OnClickListener clickListener = new ModifyMailClickListener(this);

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CommonUtils.applyPortraitSize(context,
				newConfig.orientation,
				this.modifyMailView.getRootView());
	}

	/**
	 * The activity itself, assigned in onCreate; configuration changes read it.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("ModifyMailActivity", this);
		this.modifyMailView = new MailBindView(this);
		pushView2Stack(this.modifyMailView.getView());
		context = this;
		this.modifyMailView.setClickListener(this.clickListener);

		// Sizing runs after the push, so it adjusts the view already on screen.
		CommonUtils.applyPortraitSize(this, getResources()
				.getConfiguration().orientation, this.modifyMailView.getRootView());
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
}
