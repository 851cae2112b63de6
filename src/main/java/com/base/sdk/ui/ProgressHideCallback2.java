package com.base.sdk.ui;

import android.view.View;

import com.base.sdk.util.PopupDismissCallback;

class ProgressHideCallback2 implements PopupDismissCallback {

    final UserCenterActivity activity;

    ProgressHideCallback2(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupDismiss() {
        activity.presenter.getBackgroundLayout().setVisibility(View.GONE);
    }
}
