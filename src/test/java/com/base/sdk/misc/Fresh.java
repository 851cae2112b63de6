package com.base.sdk.misc;

import com.base.sdk.SDKManager;
import com.base.sdk.floatview.LocalStore;
import com.brarirex.qztx.Host;
import com.calbefen.middleware.JsBaseSDK;
import com.calbefen.plugin.ConUser;

import org.robolectric.util.ReflectionHelpers;

// Each start of the game is a new process on a device: drop the singletons an earlier test of this JVM left behind
final class Fresh {

    static void process() {
        ReflectionHelpers.setStaticField(JsBaseSDK.class, "instance", null);
        ReflectionHelpers.setStaticField(SDKManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalStore.class, "instance", null);
    }

    // Starts the game, registers a new user on the login screen (which logs in) and puts off binding a mail
    static Host loggedIn(String prefix) throws Exception {
        process();
        Host host = Host.launch();
        ConUser.getInstance().login();
        host.run();
        host.click("tv_telregister");
        host.type("et_username", prefix + System.nanoTime() % 100000);
        host.type("et_pwd", "abc123");
        host.click("tv_userregister_register");
        host.click("tv_no_bind");
        return host;
    }
}
