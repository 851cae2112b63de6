/*
 * Hosts the notice list screen. The window resizes for the soft keyboard, and a NoticeRecordView
 * gets a NoticeClickListener. Its root view is sized before being pushed and again on each
 * orientation change. Back and key-up defer to the superclass.
 */
package com.base.sdk.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.base.sdk.floatview.FloatViewManager;
import com.base.sdk.view.NoticeRecordView;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;

public class NoticeActivity extends BaseActivity {
	private NoticeRecordView noticeView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CommonUtils.applyPortraitSize(this,
				newConfig.orientation,
				this.noticeView.getRootView());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FloatViewManager.getInstance(this).init();
		SdkActivityManager.getInstance().addActivity("NoticeActivity", this);
		// Set before the view is built so the layout shrinks to fit above the keyboard.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.noticeView = new NoticeRecordView(this);
		this.noticeView.setClickListener(this.clickListener);

		CommonUtils.applyPortraitSize(this, getResources()
				.getConfiguration().orientation, this.noticeView.getRootView());
		pushView2Stack(this.noticeView.getView());
	}

	/**
	 * 监听
	 */
	private View.OnClickListener clickListener = new NoticeClickListener(this);

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
}
