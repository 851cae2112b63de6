// Stand-in for the Yunva voice SDK (not in this tree): the application-level set-up the game calls; no voice service.
package com.yunva.im.sdk.lib;

import android.app.Application;

public class YvLoginInit {
    public static boolean initApplicationOnCreate(Application application, String appId) {
        return application != null && appId != null;
    }
}
