/*
 * Runs when the ptb switch changes. It recomputes the amount still owed in cents from the checked
 * balances, updates the value labels and the "still to pay" text, picks payType and redraws the
 * payment icon. It locks the yxb switch while ptb alone covers the order.
 */
package com.base.sdk.view;

import android.text.TextUtils;

import com.base.sdk.SDKService;
import com.base.sdk.util.SwitchListener;

class PtbCheckListener implements SwitchListener {
    final ChargeView chargeView;

    PtbCheckListener(ChargeView view) {
        super();
        this.chargeView = view;
    }

    @Override
    public void onChanged(boolean check) {
        chargeView.ptbChecked = check;
        int amountLeft;
        if (chargeView.ptbChecked) {
            if (chargeView.yxbChecked) {
                // For example, chargeAmount 1000 with ptb 300 and yxb 500 leaves 200, so the ptb
                // label shows "0.00元". With ptb 1200 alone, the result is -200 and the label shows
                // the surplus as "2.00元".
                amountLeft = chargeView.chargeAmount - chargeView.ptbAmount - chargeView.yxbAmount;
            } else {
                amountLeft = chargeView.chargeAmount - chargeView.ptbAmount;
            }
            if (amountLeft > 0) {
                chargeView.ptbValueText.setText("0.00元");
            } else {

                chargeView.ptbValueText.setText(chargeView.moneyFormat.format(Math.abs(amountLeft) / 100.0) + "元");
            }
        } else {
            // When unchecked, the ptb label reverts to the full balance. The yxb label shows its
            // surplus, or "0.00元" if yxb is checked and does not cover the order.
            if (chargeView.yxbChecked) {
                amountLeft = chargeView.chargeAmount - chargeView.yxbAmount;
                if (amountLeft > 0) {
                    chargeView.yxbValueText.setText("0.00元");
                } else {
                    chargeView.yxbValueText.setText(chargeView.moneyFormat.format(
                            Math.abs(amountLeft) / 100.0)
                            + "元");
                }
            } else {
                amountLeft = chargeView.chargeAmount;
                chargeView.yxbValueText.setText(chargeView.moneyFormat.format(chargeView.yxbAmount / 100.0) + "元");
            }
            chargeView.ptbValueText.setText(
                    chargeView.moneyFormat.format(chargeView.ptbAmount / 100.0) + "元");
        }
        // If money is still owed, an empty or "money" payType falls back to "alipay" and any other
        // choice is kept. If nothing is owed, payType becomes "money".
        if (amountLeft > 0) {
            if (TextUtils.isEmpty(chargeView.payType) || "money".equals(chargeView.payType)) {
                chargeView.payType = "alipay";
            }
            chargeView.moneyText.setText("还需支付：" + chargeView.moneyFormat.format(amountLeft / 100.0) + "元");
        } else {
            chargeView.payType = "money";
            chargeView.moneyText.setText("还需支付：0.00元");
        }
        chargeView.updatePayTypeIcon(chargeView.payType);
        // For example, ptbAmount 1200 against chargeAmount 1000 with yxb unchecked locks the yxb
        // switch. Every other state unlocks it.
        if (chargeView.ptbChecked && chargeView.ptbAmount >= chargeView.chargeAmount && !chargeView.yxbChecked) {
            chargeView.yxbCheckBox.setLocked(true);
            chargeView.yxbCheckBox.setClickable(false);
        } else {
            chargeView.yxbCheckBox.setLocked(false);
            chargeView.yxbCheckBox.setClickable(true);
        }
    }

}
