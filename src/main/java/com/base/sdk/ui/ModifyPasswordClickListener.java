/*
 * Pops the password screen's view when its back bar is tapped; any other tap here is ignored.
 */
package com.base.sdk.ui;

import android.view.View;

import com.base.sdk.util.ResourceUtil;

class ModifyPasswordClickListener implements View.OnClickListener {

    final ModifyPasswordActivity activity;

    ModifyPasswordClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getIdentifier(activity.context, "id", "ll_wodify_back")) {
            activity.popViewFromStack();
        }
    }
}
