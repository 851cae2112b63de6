/*
 * Hosts the update screen. It registers itself with SdkActivityManager, builds the UpdateView
 * wired to UpdateClickListener, sizes its layout for the current orientation and pushes it onto
 * the view stack. It reapplies that sizing whenever the orientation changes.
 */
package com.base.sdk.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.view.UpdateView;

public class UpdateActivity extends BaseActivity {

	/**
	 * Created by the field initializer before onCreate runs, then handed to the view once the view
	 * exists.
	 */
	private View.OnClickListener clickListener = new UpdateClickListener(this);
	UpdateView updateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SdkActivityManager.getInstance().addActivity("UpdateActivity",this);
		
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		updateView = new UpdateView(this);
		updateView.setClickListener(clickListener);
		int orientationId = getResources().getConfiguration().orientation;
		// Sizing is applied before the view is pushed, so the first display already fits the
		// current orientation.
		CommonUtils.applyPortraitSize(this, orientationId,
				updateView.getUpdateLayout());
		pushView2Stack(updateView.getView());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 屏幕方向改变，重新布局
		super.onConfigurationChanged(newConfig);

		int orientationId = newConfig.orientation;

		CommonUtils.applyPortraitSize(this, orientationId,
				updateView.getUpdateLayout());
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

}
