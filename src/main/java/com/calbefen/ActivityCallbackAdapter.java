package com.calbefen;

import android.content.Intent;

// Lifecycle of the game activity, handed on by CalbeFen to the callback a plugin registers
public class ActivityCallbackAdapter {
    /**
     * Every body is empty, so a plugin overrides only the events it needs.
     */
    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
