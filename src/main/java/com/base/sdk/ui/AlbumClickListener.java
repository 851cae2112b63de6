/*
 * Opens the system image picker, closing the activity's avatar popup first if it is showing. The
 * picked image comes back to UserCenterActivity's onActivityResult under its requestAlbum code.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选图
 */
class AlbumClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    AlbumClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.avatarPopup != null && activity.avatarPopup.isShowing()) {

            activity.avatarPopup.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, activity.requestAlbum);
    }

}
