/*
 * Shows an exit prompt whose buttons are handled by ExitClickListener. The static exitListener is
 * passed into the view, so it must be set before launch. startExitTask runs an ExitTask for this
 * activity. Orientation changes re-apply landscape sizing to the prompt layout.
 */
package com.base.sdk.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.base.sdk.floatview.FloatViewManager;
import com.base.sdk.domain.OnExitListener;
import com.base.sdk.view.ExitPromptView;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;

public class ExitActivity extends BaseActivity {
	ExitPromptView exitView;
	/** 退出接口 */
	public static OnExitListener exitListener;

	public void startExitTask() {
		new ExitTask(this).execute();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CommonUtils.applyLandscapeSize(this,
				newConfig.orientation, this.exitView.getSignoutPromptLayout());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("ExitActivity", this);
		exitView = new ExitPromptView(this, exitListener);
		FloatViewManager.getInstance(this).init();
		exitView.setClickListeners(clickListener);
		// Sizes the prompt for the current orientation before it is first shown.
		exitView.applyScreenSize(this.getResources().getConfiguration().orientation);
		pushView2Stack(this.exitView.getView());
	}

	private View.OnClickListener clickListener = new ExitClickListener(this);
}
