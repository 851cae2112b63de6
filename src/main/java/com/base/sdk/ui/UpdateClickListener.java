/*
 * Both the close icon and the not-now link set the update view to downloading and then pop it.
 */
package com.base.sdk.ui;

import android.view.View;

import com.base.sdk.util.ResourceUtil;

class UpdateClickListener implements View.OnClickListener {

    final UpdateActivity activity;

    UpdateClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "img_update_close")
                || v.getId() == ResourceUtil.getIdentifier(activity, "id", "tv_not_update")) {
            // setDownloading(true) comes before the pop, on the not-now link as well as on close.
            activity.updateView.setDownloading(true);
            activity.popViewFromStack();
        }

    }
}
