/*
 * Connects the game's main activity to the SDK class and keeps the system bars hidden. Activity
 * results, new intents, focus changes and every lifecycle callback other than onCreate reach SDK
 * before BaseActivity, which does the engine, service and image-picker work. onCreate lets
 * BaseActivity finish its setup first, then gives this activity to SDK, starts it, runs the
 * YvLoginInit application setup and turns on immersive mode.
 */
package com.brarirex.qztx;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.brarirex.qztx.sdk.SDK;
import com.brarirex.qztx.weiduan.R;
import com.yunva.im.sdk.lib.YvLoginInit;

public class AppActivity extends BaseActivity {
    static {
        // Runs once when the class loads, so the YvImSdk native library is present before any
        // instance exists. The game library is loaded separately in BaseActivity.onCreate.
        System.loadLibrary("YvImSdk");
    }

    @Override
    public void exitGame() {
        SDK.exitGame();
    }

    @Override
    protected Class getUpdateResourceClass() {
        return R.class;
    }

    
    public void hideSystemNavigationBar() {
        int flags;
        int curApiVersion = Build.VERSION.SDK_INT;
        // Immersive sticky mode exists only from KitKat (API 19) on. Older versions get
        // low-profile instead, so their bars can come back after a touch; the listener set in
        // onCreate then hides them again.
        if(curApiVersion >= Build.VERSION_CODES.KITKAT) {
            flags =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                         View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                         View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SDK sees each result before BaseActivity. BaseActivity passes picker codes to
        // ImagePicker and reruns initGame when the result code is 99.
        SDK.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDK.setActivity(this);
        SDK.onCreate();
        YvLoginInit.initApplicationOnCreate(this.getApplication(), "YOUR_YUNVA_APP_ID");
        hideSystemNavigationBar();
        // Reapplies the flags whenever the system changes bar visibility, so the bars are hidden
        // again each time they appear.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						hideSystemNavigationBar();
					}
				});
    }

    @Override
    public void onDestroy() {
        // the SDK is released first: a finishing BaseActivity ends the process in its onDestroy
        SDK.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SDK.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        SDK.onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        SDK.onRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        SDK.onResume();
        super.onResume();
    }

    @Override
    protected void onStart() {
        SDK.onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        SDK.onStop();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        SDK.onWindowFocusChanged(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

}
