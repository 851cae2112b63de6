/*
 * Handles the exit dialog's buttons. Confirm pops the view and then either reports exit success
 * straight away (no network, or not logged in) or starts the logout task, which reports the
 * outcome later. Cancel and the close icon pop the view and report exitCancel. The prompt image
 * opens the exit site URL in AdvertisementActivity on top of the dialog.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.view.View;

import com.base.sdk.SDKService;
import com.base.sdk.util.NetworkImpl;
import com.base.sdk.util.ResourceUtil;

class ExitClickListener implements View.OnClickListener {

    final ExitActivity activity;

    ExitClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "btn_etermine")) {

            activity.popViewFromStack();
            // With no network the logout request is skipped and exit is reported at once.
            if (!NetworkImpl.isNetWorkConneted(activity)) {
                ExitActivity.exitListener.exitSuccess();
                return;
            }

            if (SDKService.isLogin) {
                activity.startExitTask();
            } else {
                ExitActivity.exitListener.exitSuccess();
            }

        }

        // This chain is a separate if that follows the confirm block, so after confirm the id is
        // still tested against cancel, prompt and close.
        if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "btn_cancel")) {
            activity.popViewFromStack();
            ExitActivity.exitListener.exitCancel();
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "iv_prompt")) {
            // This branch leaves the view on the stack and marks the new screen with an "exit"
            // extra.
            String url = activity.exitView.getSiteUrl();
            Intent intent = new Intent(activity, AdvertisementActivity.class);
            intent.putExtra("defaultUrl", url);
            intent.putExtra("exit", "exit");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (v.getId() == ResourceUtil.getIdentifier(activity, "id", "iv_close")) {
            activity.popViewFromStack();
            ExitActivity.exitListener.exitCancel();
        }
    }
}
