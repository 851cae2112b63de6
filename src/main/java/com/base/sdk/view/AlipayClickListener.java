/*
 * Click handler that sets the given ChargeView's payment type to alipay on each tap.
 */
package com.base.sdk.view;

import android.view.View;

class AlipayClickListener implements View.OnClickListener {

    final ChargeView payView;

    AlipayClickListener(ChargeView chargeView) {
        payView = chargeView;
    }

    @Override
    public void onClick(View view) {
        payView.setPayType("alipay");
    }
}
