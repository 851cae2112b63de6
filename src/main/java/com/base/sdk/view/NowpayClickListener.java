/*
 * Click handler that sets the given ChargeView's payment type to nowpay on each tap.
 */
package com.base.sdk.view;

import android.view.View;

class NowpayClickListener implements View.OnClickListener {

    final ChargeView payView;

    NowpayClickListener(ChargeView chargeView) {
        payView = chargeView;
    }

    @Override
    public void onClick(View view) {
        payView.setPayType("nowpay");
    }
}
