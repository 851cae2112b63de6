package com.base.sdk.usercenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.base.sdk.SDKManager;
import com.base.sdk.SDKService;
import com.base.sdk.domain.RequestBuilder;
import com.base.sdk.floatview.LocalStore;
import com.base.sdk.util.ApiClient;
import com.brarirex.qztx.Host;
import com.calbefen.middleware.JsBaseSDK;
import com.calbefen.plugin.ConUser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

// The shared step of the user-centre tests: a user registered on the platform starts the game, logs in on the login
// screen as the game asks for it and skips the mail prompt of a first login.
final class Player {

    final String password = "pass123";
    final Host host;
    final String name;

    Player() throws Exception {
        // each start of the game is a new process: drop what an earlier test of this JVM left in the singletons
        ReflectionHelpers.setStaticField(JsBaseSDK.class, "instance", null);
        ReflectionHelpers.setStaticField(SDKManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalStore.class, "instance", null);
        SDKService.isLogin = false;
        host = Host.launch();
        name = register("uc" + System.nanoTime() % 1000000);
        ConUser.getInstance().login();
        host.run();
        host.type("et_username", name);
        host.type("et_pwd", password);
        host.click("btn_login");
        host.click("tv_no_bind");
    }

    /** Registers an account on the platform stand-in through the program's own client; returns its name. */
    static String register(String name) {
        Context context = RuntimeEnvironment.getApplication();
        RequestBuilder account = new RequestBuilder();
        account.username = name;
        account.password = "pass123";
        ApiClient.getInstance(context).register(account.buildLoginParams(context).toString());
        return name;
    }

    /** Every window on the screen: activities, the float view, popups. */
    static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** A view by its id name in the window shown last (a popup or the float view over the activities). */
    static View find(String idName) {
        Context app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).findViewById(id) != null) return windows.get(i).findViewById(id);
        }
        return null;
    }

    /** Taps the float view: the user centre opens. */
    Activity openUserCentre() throws Exception {
        find("float_view_imageView").performClick();
        return host.run();
    }
}
