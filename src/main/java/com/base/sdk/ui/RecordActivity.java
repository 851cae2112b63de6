/*
 * Hosts the record list screen. The window resizes for the soft keyboard, and a RecordListView
 * gets a RecordClickListener. Its root layout is sized for portrait rules before the view is
 * pushed and again on each orientation change. Back and key-up defer to the superclass.
 */
package com.base.sdk.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.base.sdk.view.RecordListView;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;

public class RecordActivity extends BaseActivity {
	private RecordListView recordView;
	private View.OnClickListener clickListener = new RecordClickListener(this);

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CommonUtils.applyPortraitSize(this,
				newConfig.orientation,
				recordView.getRootLayout());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("RecordActivity", this);
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		this.recordView = new RecordListView(this);

		this.recordView.setClickListener(this.clickListener);
		// Sizing runs before the push, so the layout already fits the current orientation when
		// shown.
		CommonUtils.applyPortraitSize(this, getResources()
				.getConfiguration().orientation, this.recordView.getRootLayout());
		pushView2Stack(this.recordView.getView());

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

}
