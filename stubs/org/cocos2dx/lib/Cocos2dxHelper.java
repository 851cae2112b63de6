// Stand-in for the Cocos2d-x engine helper (not in this tree): hands out the engine's activity; no native engine runs.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    static Activity sActivity = null;

    public static void initNative() {
    }

    public static Activity getActivity() {
        return sActivity;
    }
}
