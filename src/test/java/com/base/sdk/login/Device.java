package com.base.sdk.login;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.base.sdk.util.ApiClient;
import com.base.sdk.util.CommonUtils;
import com.brarirex.qztx.Host;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The shared steps of the login tests: a new start of the game and an account made on the platform beforehand.
final class Device {

    static final String PASSWORD = "pass123";

    final Host host;
    final List<Activity> created = new ArrayList<Activity>();

    Device() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { created.add(activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        host = Host.launch();
    }

    String register() {
        return Host.register("tom" + System.nanoTime() % 1000000, PASSWORD);
    }

    // the account's mail, bound on the platform
    void bindMail(String name, String mail) throws Exception {
        JSONObject bind = new JSONObject().put("userID", name).put("email", mail);
        bind.put("sign", CommonUtils.buildSignFromJson(bind));
        ApiClient.getInstance(host.game()).activateEmail(bind.toString());
    }

    String text(String idName) {
        return host.<android.widget.TextView>view(idName).getText().toString();
    }
}
