/*
 * Turns splash-screen messages into navigation. Message 1 just finishes the splash. Message 2
 * carries a map of update details that is copied key by key into an UpdateActivity intent, and the
 * splash finishes after starting it.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // SplashInitTask sends this message with a 2000 ms delay when the update check does
            // not return code 1.
            case 1:
                activity.finish();
                break;
            case 2:
                // The cast is unchecked: the sender must put a Map<String, String> in obj, and any
                // missing key becomes a null extra.
                Map<String, String> map = (Map<String, String>) msg.obj;
                Intent intent = new Intent(activity, UpdateActivity.class);
                intent.putExtra("sizeFormat", map.get("sizeFormat"));
                intent.putExtra("VersionName", map.get("VersionName"));
                intent.putExtra("size", map.get("size"));
                intent.putExtra("downUrl", map.get("downUrl"));
                intent.putExtra("type", map.get("type"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }
}
