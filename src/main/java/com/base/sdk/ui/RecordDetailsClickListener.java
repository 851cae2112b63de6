/*
 * Pops the details view when its back bar is tapped, or finishes every activity that
 * SdkActivityManager tracks when the close icon is tapped.
 */
package com.base.sdk.ui;

import android.view.View;

import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.ResourceUtil;

class RecordDetailsClickListener implements View.OnClickListener {

    final RecordDetailsActivity activity;

    RecordDetailsClickListener(RecordDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "ll_details_back")) {
            activity.popViewFromStack();
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "im_chose")) {
            SdkActivityManager.getInstance().finishAll();
        }

    }
}
