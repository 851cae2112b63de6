/*
 * Routes clicks on the advertisement screen: the back control pops the current view off the
 * activity's stack, while the close icon pops it and then calls finishAll on SdkActivityManager to
 * finish the registered activities.
 */
package com.base.sdk.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.ResourceUtil;

class AdvertisementClickListener implements OnClickListener {
	
	final AdvertisementActivity activity;

	AdvertisementClickListener(AdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getResourceId(activity, "id", "ll_notice_back")) {
			activity.popViewFromStack();
		} else if(v.getId() == ResourceUtil.getResourceId(activity, "id", "iv_adClose")){
			activity.popViewFromStack();
			SdkActivityManager.getInstance().finishAll();
		}
		
	}
}
