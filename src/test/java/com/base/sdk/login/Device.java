package com.base.sdk.login;

import com.base.sdk.util.ApiClient;
import com.base.sdk.util.CommonUtils;
import com.brarirex.qztx.Host;

import org.json.JSONObject;

// The shared steps of the login tests: a new start of the game and an account made on the platform beforehand.
final class Device {

    static final String PASSWORD = "pass123";

    final Host host;

    Device() throws Exception {
        host = Host.launch();
    }

    /**
     * The suffix (0–999999) from nanoTime makes a clash with an account from an earlier run
     * unlikely, not impossible.
     */
    String register() {
        return Host.register("tom" + System.nanoTime() % 1000000, PASSWORD);
    }

    // the account's mail, bound on the platform
    void bindMail(String name, String mail) throws Exception {
        JSONObject bind = new JSONObject().put("userID", name).put("email", mail);
        // The sign is computed over userID and email before it is put, so it never covers itself.
        bind.put("sign", CommonUtils.buildSignFromJson(bind));
        ApiClient.getInstance(host.game()).activateEmail(bind.toString());
    }

    String text(String idName) {
        return host.<android.widget.TextView>view(idName).getText().toString();
    }
}
