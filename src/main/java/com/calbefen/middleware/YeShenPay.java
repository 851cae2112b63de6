/*
 * Payment adapter that forwards every pay request to the shared YeShenSDK singleton and reports
 * support for any method name.
 */
package com.calbefen.middleware;

import android.app.Activity;

import com.calbefen.IPay;
import com.calbefen.PayParams;

public class YeShenPay implements IPay {


    public YeShenPay(Activity context) {
    }

    @Override
    public void pay(PayParams data) {
        YeShenSDK.getInstance().pay(data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
