/*
 * Offers three ways out of the payment failure screen: close finishes it, the phone link places a
 * call to the view's phone number, and the web link opens the service URL in
 * AdvertisementActivity.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.base.sdk.util.ResourceUtil;

class PayFailClickListener implements View.OnClickListener {

    final PayFailActivity activity;

    PayFailClickListener(PayFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceUtil.getIdentifier(activity.context, "id",
                "iv_pay_fail_close")) {
            activity.finish();
        }

        if (v.getId() == ResourceUtil.getIdentifier(activity.context, "id", "tv_phone")) {
            // ACTION_CALL places the call directly instead of opening the dialer, and Android
            // requires the CALL_PHONE permission for it.
            Intent intent = new Intent("android.intent.action.CALL", Uri
                    .parse("tel:" + activity.payFailView.phone));
            activity.startActivity(intent);
        }

        if (v.getId() == ResourceUtil.getIdentifier(activity.context, "id", "tv_web")) {
            Intent intent = new Intent(activity, AdvertisementActivity.class);
            // A null webUrl throws at contains and is caught, so the screen simply does not open.
            try {
                String serviceUrl = activity.payFailView.webUrl;
                if (!serviceUrl.contains("http://")) {
                    serviceUrl = "http://" + serviceUrl;
                }
                intent.putExtra("customerService", "customerService");
                intent.putExtra("serviceUrl", serviceUrl);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
