/*
 * Hosts the PTB record list. The window resizes for the soft keyboard, and a PtbRecordView is
 * wired to a PTBRecordClickListener and pushed as the root view. The "source" extra is kept in a
 * field. Back and key-up defer to the superclass.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.base.sdk.view.PtbRecordView;
import com.base.sdk.util.SdkActivityManager;

public class PTBRecordActivity extends BaseActivity {
	private PtbRecordView recordView;
	private View.OnClickListener clickListener = new PTBRecordClickListener(this);
	/**
	 * Empty until onCreate, then the "source" extra, which is null when that extra is absent.
	 */
	String source = "";

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("PTBRecordActivity", this);
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		this.recordView = new PtbRecordView(this);

		this.recordView.setClickListeners(this.clickListener);
		pushView2Stack(this.recordView.getView());

		Intent intent = getIntent();
		source = intent.getStringExtra("source");
	}


	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}


}
