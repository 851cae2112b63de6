/*
 * Keeps the charge view's amount in sync with its amount field: after each edit it parses the text
 * as yuan, stores it as whole cents in chargeAmount, and refreshes the amount-due label.
 */
package com.base.sdk.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

class AmountTextWatcher implements TextWatcher {

    final ChargeView payView;

    AmountTextWatcher(ChargeView chargeView) {
        payView = chargeView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (payView.amountInput.equals("") || payView.amountInput.getText() == null) {
            payView.chargeAmount = 0;
            payView.moneyText.setText("还需支付：" + payView.chargeAmount + "元");
            return;
        }
        String amount = TextUtils.isEmpty(payView.amountInput.getText().toString()) ? "0" : payView.amountInput.getText()
                .toString();
        try {
            // Yuan become cents by multiplying by 100 and truncating, e.g. "2.5" gives 250; if
            // parsing fails, the toast is shown and chargeAmount keeps its previous value.
            payView.chargeAmount = (int) (Double.parseDouble(amount) * 100);
        } catch (Exception e) {
            Toast.makeText(payView.context, "请输入正确的格式", Toast.LENGTH_SHORT).show();
        }
        payView.moneyText.setText("还需支付：" + payView.moneyFormat.format(payView.chargeAmount / 100.0) + "元");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
