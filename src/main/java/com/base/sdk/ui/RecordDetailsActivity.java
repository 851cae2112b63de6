/*
 * Hosts a single record's detail screen. It resizes for the soft keyboard, wires a
 * RecordDetailView to a RecordDetailsClickListener, sizes the details layout for the current
 * orientation, then pushes the view. The layout is re-sized on each rotation.
 */
package com.base.sdk.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.base.sdk.view.RecordDetailView;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;

public class RecordDetailsActivity extends BaseActivity {
	private RecordDetailView detailsView;
	/**
	 * Built with the activity, before onCreate, and passed to the view there.
	 */
	private View.OnClickListener clickListener = new RecordDetailsClickListener(this);

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CommonUtils.applyPortraitSize(this,
				newConfig.orientation,
				detailsView.getDetailsLayout());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("RecordDetailsActivity", this);
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.detailsView = new RecordDetailView(this);
		detailsView.setClickListener(this.clickListener);
		CommonUtils.applyPortraitSize(this,
				getResources().getConfiguration().orientation, detailsView.getDetailsLayout());
		pushView2Stack(this.detailsView.getView());
	}
}
