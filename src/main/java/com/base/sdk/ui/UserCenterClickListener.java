/*
 * Dispatches every tap in the user center. Logout and delete pop the view, and logout also calls
 * UserCenterView.logout. The charge row and the three record rows open their screens, with the
 * records tagged PTB, YXB or Charge. Email binding opens ModifyMailActivity for a result, passing
 * the bound flag and the address. Password opens ModifyPasswordActivity with the username shown on
 * screen. Avatar and nickname show the background layout and a popup of the matching type.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.view.View;

import com.base.sdk.util.ResourceUtil;
import com.base.sdk.view.UserCenterView;

class UserCenterClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "but_exit")) {
            // The view is popped before logout runs.
            activity.popViewFromStack();
            UserCenterView.logout(activity);
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "img_del")) {
            activity.popViewFromStack();
        }

        // The id is tested against each of the four separate if groups, and only the group that
        // holds it acts.
        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "tv_charge")) {
            Intent intent = new Intent(activity, ChargeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (v
                .getId() == ResourceUtil.getIdentifier(activity, "id", "rl_balance_record")) {
            Intent intent = new Intent(activity, RecordActivity.class);
            intent.putExtra("source", "PTB");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "im_gameCoin_record")) {
            Intent intent = new Intent(activity, RecordActivity.class);
            intent.putExtra("source", "YXB");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "rl_gameRecharge_record")) {
            Intent intent = new Intent(activity, RecordActivity.class);
            intent.putExtra("source", "Charge");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }

        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "rl_change_email")) {
            //修改绑定邮箱
            Intent intent = new Intent(activity, ModifyMailActivity.class);
            // This intent is started for a result, so unlike the others it carries no
            // FLAG_ACTIVITY_NEW_TASK, which would make the result come back cancelled at once.
            intent.putExtra("email_bind", activity.userCenterView.emailBound);
            intent.putExtra("email", activity.userCenterView.userEmail);
            activity.startActivityForResult(intent, activity.requestModifyMail);

        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id",
                "rl_change_password")) {
            Intent intent = new Intent(activity, ModifyPasswordActivity.class);
            // The username is read from the on-screen text and trimmed, so it is whatever the view
            // shows at the moment of the tap.
            intent.putExtra("username", activity.userCenterView.getUserNameText().getText().toString().trim());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "iv_touxiang")) {
            // The background layout is made visible before the popup opens; BackgroundHideCallback
            // is the code that sets it back to GONE.
            activity.userCenterView.getBackgroundLayout().setVisibility(View.VISIBLE);
            activity.showPopupWindow(activity.photoType);

        }

        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "iv_modifynickname")) {
            activity.userCenterView.getBackgroundLayout().setVisibility(View.VISIBLE);
            // This uses the same popup entry point as the avatar; the two differ only in nameType
            // versus photoType.
            activity.showPopupWindow(activity.nameType);
        }
    }

}
