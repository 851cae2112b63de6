/*
 * On the notice close icon, pops the notice view and then removes the entry named
 * UserCenterActivity from SdkActivityManager.
 */
package com.base.sdk.ui;

import android.view.View;

import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.ResourceUtil;

class NoticeClickListener implements View.OnClickListener {

    final NoticeActivity activity;

    NoticeClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "iv_record_close")) {
            activity.popViewFromStack();
            SdkActivityManager.getInstance().removeActivity(
                    "UserCenterActivity");
        }
    }

}
