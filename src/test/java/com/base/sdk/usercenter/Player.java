package com.base.sdk.usercenter;

import com.brarirex.qztx.Host;

// The shared step of the user-centre tests: a user registered on the platform starts the game, logs in on the login
// screen as the game asks for it and skips the mail prompt of a first login.
final class Player {

    final String password = "pass123";
    final Host host;
    final String name;

    Player() throws Exception {
        host = Host.launch();
        // "uc" plus a nanoTime remainder below 1,000,000 gives each player a new name.
        name = register("uc" + System.nanoTime() % 1000000);
        host.logIn(name, password);
    }

    /** Registers an account on the platform stand-in through the program's own client; returns its name. */
    static String register(String name) {
        // Uses the same password as the password field, so logIn in the constructor can succeed.
        return Host.register(name, "pass123");
    }
}
