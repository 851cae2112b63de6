package com.base.sdk.ui;

import android.view.View;

import com.base.sdk.util.ActivityManager2;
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
            ActivityManager2.getInstance().removeActivity(
                    "PTBRecordActivity");
            if ("property".equals(activity.source)) {
                ActivityManager2.getInstance().removeActivity("MyPropertyActivity");
            }
            ActivityManager2.getInstance().removeActivity("UserCenterActivity");
        }
    }

}
