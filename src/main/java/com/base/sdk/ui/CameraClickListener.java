/*
 * Starts the camera from the avatar popup: it closes the popup if it is showing, picks a new file
 * path for the photo, and asks the camera app to write the image there, expecting a result under
 * the activity's camera request code.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class CameraClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    CameraClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.avatarPopup != null && activity.avatarPopup.isShowing()) {

            activity.avatarPopup.dismiss();
        }
        // The millisecond timestamp gives each capture its own file name; the path is stored on
        // the activity instead of a local, so it is still there after this click returns.
        activity.photoPath = com.base.sdk.util.SdkConfig.cameraDir + "/" + System.currentTimeMillis()
                + ".jpg";
        final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(activity.photoPath)));
        activity.startActivityForResult(intent,
                activity.requestCamera);
    }

}
