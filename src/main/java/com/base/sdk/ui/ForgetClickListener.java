/*
 * Handles the forgot-password screen's two actions: the return link opens LoginActivity and pops
 * this view, and the close icon finishes the activity.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.view.View;

import com.base.sdk.util.ResourceUtil;

class ForgetClickListener implements View.OnClickListener {

    final ForgetActivity activity;

    ForgetClickListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The two checks are independent ifs; a click that matches neither id does nothing.
        if (v.getId() == ResourceUtil.getIdentifier(activity.context, "id",
                "tv_return_login")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.popViewFromStack();
        }

        if (v.getId() == ResourceUtil.getIdentifier(activity.context, "id",
                "iv_chose_forget")) {
            activity.finish();
        }

    }
}
