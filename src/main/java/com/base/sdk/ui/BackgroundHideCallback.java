/*
 * When the popup it is attached to is dismissed, hides the user center's background layout again,
 * undoing the VISIBLE set by the avatar and nickname taps.
 */
package com.base.sdk.ui;

import android.view.View;

import com.base.sdk.util.PopupDismissCallback;

class BackgroundHideCallback implements PopupDismissCallback {

    final UserCenterActivity activity;

    BackgroundHideCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupDismiss() {
        activity.userCenterView.getBackgroundLayout().setVisibility(View.GONE);
    }
}
