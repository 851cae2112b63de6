/*
 * Pops the record view when its back bar is tapped, or finishes every activity that
 * SdkActivityManager tracks when the delete icon is tapped.
 */
package com.base.sdk.ui;

import android.view.View;

import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.ResourceUtil;

class RecordClickListener implements View.OnClickListener {

    final RecordActivity activity;

    RecordClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "ll_yxb_back")) {
            activity.popViewFromStack();
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id",
                "im_delete")) {
            SdkActivityManager.getInstance().finishAll();
        }
    }
}
