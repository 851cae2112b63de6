/*
 * Payment adapter that forwards every pay request to the shared JsBaseSDK singleton and reports
 * support for any method name.
 */
package com.calbefen.middleware;

import android.app.Activity;

import com.calbefen.IPay;
import com.calbefen.PayParams;

public class JsBasePay implements IPay  {

    public JsBasePay(Activity context) {

    }

    @Override
    public void pay(PayParams data) {
        JsBaseSDK.getInstance().pay(data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
