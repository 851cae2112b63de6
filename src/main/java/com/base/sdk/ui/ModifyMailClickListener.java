/*
 * Handles the email-binding screen. Back, the no-bind link and the confirm link each pop one view,
 * while the close icon finishes every activity that SdkActivityManager tracks.
 */
package com.base.sdk.ui;

import android.view.View;

import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.ResourceUtil;

class ModifyMailClickListener implements View.OnClickListener {

    final ModifyMailActivity activity;

    ModifyMailClickListener(ModifyMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getIdentifier(activity.context, "id", "ll_notice_back")) {
            activity.popViewFromStack();
        } else if (v.getId() == ResourceUtil.getIdentifier(activity.context, "id",
                "iv_chose_toast")) {
            SdkActivityManager.getInstance().finishAll();
        }

        // These are separate ifs after the first chain; each of the ids they test leads only to a
        // single pop.
        if (v.getId() == ResourceUtil.getIdentifier(activity.context, "id", "tv_no_bind")) {
            activity.popViewFromStack();
        }

        if (v.getId() == ResourceUtil.getIdentifier(activity.context, "id", "tv_determiner")) {
            activity.popViewFromStack();
        }
    }

}
