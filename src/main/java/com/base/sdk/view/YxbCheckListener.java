/*
 * Runs when the yxb switch changes, mirroring PtbCheckListener with the two balances swapped. It
 * recomputes the cents still owed, updates both value labels and the "still to pay" text, picks
 * payType and redraws the icon. It locks the ptb switch while yxb alone covers the order.
 */
package com.base.sdk.view;

import android.text.TextUtils;

import com.base.sdk.SDKService;
import com.base.sdk.util.SwitchListener;

class YxbCheckListener implements SwitchListener {
    final ChargeView chargeView;

    YxbCheckListener(ChargeView view) {
        super();
        this.chargeView = view;
    }

    @Override
    public void onChanged(boolean check) {
        this.chargeView.yxbChecked = check;
        int amountLeft;
        if (this.chargeView.yxbChecked) {
            if (this.chargeView.ptbChecked) {
                // For example, chargeAmount 1000 with yxb 400 and ptb 700 gives -100, so the yxb
                // label shows the surplus "1.00元".
                amountLeft = this.chargeView.chargeAmount - this.chargeView.yxbAmount
                        - this.chargeView.ptbAmount;
            } else {
                amountLeft = this.chargeView.chargeAmount - this.chargeView.yxbAmount;
            }
            if (amountLeft > 0) {
                this.chargeView.yxbValueText.setText("0.00元");
            } else {
                this.chargeView.yxbValueText.setText(this.chargeView.moneyFormat.format(
                        Math.abs(amountLeft) / 100.0)
                        + "元");
            }
        } else {
            // When unchecked, the yxb label returns to its full balance. The ptb label shows its
            // surplus, or "0.00元" if ptb is checked and does not cover the order.
            if (this.chargeView.ptbChecked) {
                amountLeft = this.chargeView.chargeAmount - this.chargeView.ptbAmount;
                if (amountLeft > 0) {
                    this.chargeView.ptbValueText.setText("0.00元");
                } else {
                    this.chargeView.ptbValueText.setText(this.chargeView.moneyFormat
                            .format(Math.abs(amountLeft) / 100.0)
                            + "元");
                }
            } else {
                amountLeft = this.chargeView.chargeAmount;
                this.chargeView.ptbValueText.setText(this.chargeView.moneyFormat.format(
                        this.chargeView.ptbAmount / 100.0)
                        + "元");
            }
            this.chargeView.yxbValueText.setText(
                    this.chargeView.moneyFormat.format(this.chargeView.yxbAmount / 100.0) + "元");
        }
        // If money is still owed, an empty or "money" payType falls back to "alipay" and any other
        // choice is kept. If nothing is owed, payType becomes "money" and the label shows 0.00.
        if (amountLeft > 0) {
            this.chargeView.moneyText.setText("还需支付："
                    + this.chargeView.moneyFormat.format(amountLeft / 100.0) + "元");
            if (TextUtils.isEmpty(this.chargeView.payType) || "money".equals(this.chargeView.payType)) {
                this.chargeView.payType = "alipay";
            }
        } else {
            this.chargeView.payType = "money";
            this.chargeView.moneyText.setText("还需支付：0.00元");
        }
        this.chargeView.updatePayTypeIcon(this.chargeView.payType);
        // For example, yxbAmount 1000 against chargeAmount 1000 with ptb unchecked locks the ptb
        // switch. Every other state unlocks it.
        if (this.chargeView.yxbChecked && this.chargeView.yxbAmount >= this.chargeView.chargeAmount
                && !this.chargeView.ptbChecked) {
            this.chargeView.ptbCheckBox.setLocked(true);
            this.chargeView.ptbCheckBox.setClickable(false);
        } else {
            this.chargeView.ptbCheckBox.setLocked(false);
            this.chargeView.ptbCheckBox.setClickable(true);
        }
    }
}
