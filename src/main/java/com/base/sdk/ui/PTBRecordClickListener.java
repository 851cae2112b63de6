/*
 * Handles the record screen's back and close controls. The back bar and the record title each pop
 * one view. Close also pops, then removes tracked activities by name: PTBRecordActivity, then
 * MyPropertyActivity only when source is "property", then UserCenterActivity.
 */
package com.base.sdk.ui;

import android.view.View;

import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.ResourceUtil;

class PTBRecordClickListener implements View.OnClickListener {

    final PTBRecordActivity activity;

    PTBRecordClickListener(PTBRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "ll_yxb_back")
                || v.getId() == ResourceUtil.getIdentifier(activity, "id",
                "tv_yxb_record")) {
            activity.popViewFromStack();
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "iv_yxb_close")) {
            activity.popViewFromStack();
            SdkActivityManager.getInstance().removeActivity(
                    "PTBRecordActivity");
            // source decides how many tracked screens close removes: three for "property", two
            // otherwise.
            if ("property".equals(activity.source)) {
                SdkActivityManager.getInstance().removeActivity("MyPropertyActivity");
            }
            SdkActivityManager.getInstance().removeActivity("UserCenterActivity");
        }
    }

}
