/*
 * Hides the register screen's error prompt and shows the agreement row again;
 * RegisterView.showErrorPrompt posts it with a 2000 ms delay.
 */
package com.base.sdk.view;

import android.view.View;

class ErrorHideRunnable implements Runnable {
    final RegisterView owner;

    ErrorHideRunnable(RegisterView registerView) {
        owner = registerView;
    }

    @Override
    public void run() {
        owner.errorPrompt.setVisibility(View.GONE);
        owner.userAgreement.setVisibility(View.VISIBLE);
    }
}
