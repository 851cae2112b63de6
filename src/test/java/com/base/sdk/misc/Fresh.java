package com.base.sdk.misc;

import com.brarirex.qztx.Host;
import com.calbefen.plugin.ConUser;

// Starts the game, registers a new user on the login screen (which logs in) and puts off binding a mail
final class Fresh {

    static Host loggedIn(String prefix) throws Exception {
        Host host = Host.launch();
        ConUser.getInstance().login();
        host.run();
        host.click("tv_telregister");
        // The suffix (0–99999) keeps names apart between runs in most cases.
        host.type("et_username", prefix + System.nanoTime() % 100000);
        host.type("et_pwd", "abc123");
        host.click("tv_userregister_register");
        // Putting off the binding returns to the game, still logged in.
        host.click("tv_no_bind");
        return host;
    }
}
