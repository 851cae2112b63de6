/*
 * Static bridge the game calls into. setActivity must come first, since onCreate hands the stored
 * activity to CalbeFen and exitGame posts to it. Every lifecycle method passes its call on
 * unchanged to the CalbeFen singleton.
 */
package com.brarirex.qztx.sdk;

import android.app.Activity;
import android.content.Intent;

import com.calbefen.CalbeFen;
import com.calbefen.plugin.ConUser;

// The game's bridge to the CalbeFen middleware
public class SDK {
    /**
     * Null until setActivity is called; onCreate and exitGame use it without a null check.
     */
    private static Activity activity = null;

    public static void setActivity(Activity activity) {
        SDK.activity = activity;
    }

    /**
     * Loads the params and plugins, so it must run before the other forwarding methods have any
     * effect.
     */
    public static void onCreate() {
        CalbeFen.getInstance().init(activity);
    }

    // Called by the engine; the plugins open screens, so it goes to the UI thread
    public static void exitGame() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConUser.getInstance().exit();
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach only the callback a plugin registered with CalbeFen; with none registered
        // they are dropped.
        CalbeFen.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onStart() {
        CalbeFen.getInstance().onStart();
    }

    public static void onRestart() {
        CalbeFen.getInstance().onRestart();
    }

    public static void onResume() {
        CalbeFen.getInstance().onResume();
    }

    public static void onPause() {
        CalbeFen.getInstance().onPause();
    }

    public static void onStop() {
        CalbeFen.getInstance().onStop();
    }

    public static void onDestroy() {
        CalbeFen.getInstance().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        CalbeFen.getInstance().onNewIntent(intent);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        CalbeFen.getInstance().onWindowFocusChanged(hasFocus);
    }
}
