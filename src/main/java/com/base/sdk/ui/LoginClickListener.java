/*
 * Routes taps on the login screen. The phone-register link builds a RegisterView, sizes it for
 * portrait, pushes it and attaches the activity's clickListener to it. The register screen's
 * back-to-login link pops that view. Both forget links open ForgetActivity, and only the tv_forget
 * one adds the source "Forget".
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.view.View;

import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.ResourceUtil;
import com.base.sdk.view.RegisterView;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "tv_telregister")) {
            // subView is replaced on each tap, so a new RegisterView is built and pushed every
            // time.
            activity.subView = new RegisterView(activity, LoginActivity.loginListener);
            // Sizing is applied to the register layout before it is pushed, using the current
            // orientation.
            CommonUtils.applyPortraitSize(activity.context,
                    activity.getResources().getConfiguration().orientation,
                    activity.subView.getRegisterLayout());
            activity.pushView2Stack(activity.subView.getView());
            // Listeners are attached after the view is on the stack, using the activity's
            // clickListener field rather than this instance.
            activity.subView.setClickListeners(activity.clickListener);
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id",
                "tv_userregister_login")) {
            activity.popViewFromStack();
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "btn_forget")) {
            // btn_forget opens the same screen with no source extra.
            Intent intent = new Intent(activity, ForgetActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "tv_forget")) {
            Intent intent = new Intent(activity, ForgetActivity.class);
            intent.putExtra("source", "Forget");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

}
