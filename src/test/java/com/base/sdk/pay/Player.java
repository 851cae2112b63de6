package com.base.sdk.pay;

import android.content.Context;
import android.view.View;

import com.base.sdk.SDKManager;
import com.base.sdk.SDKService;
import com.base.sdk.domain.RequestBuilder;
import com.base.sdk.floatview.LocalStore;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.ResourceUtil;
import com.brarirex.qztx.Host;
import com.calbefen.PayParams;
import com.calbefen.middleware.JsBaseSDK;
import com.calbefen.plugin.ConPay;
import com.calbefen.plugin.ConUser;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

// What the player and the game do before and around a payment: a registered account logged in through the login screen
final class Player {
    final Host host;
    final String name = "pay" + System.nanoTime() % 100000;

    Player() throws Exception {
        // each start of the game is a new process: drop the singletons an earlier test of this JVM left behind
        ReflectionHelpers.setStaticField(JsBaseSDK.class, "instance", null);
        ReflectionHelpers.setStaticField(SDKManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalStore.class, "instance", null);
        SDKService.isLogin = false;
        host = Host.launch();
        RequestBuilder account = new RequestBuilder();
        account.username = name;
        account.password = "abc123";
        ApiClient.getInstance(host.game()).register(account.buildLoginParams(host.game()).toString());
        ConUser.getInstance().login();
        host.run();
        host.type("et_username", name);
        host.type("et_pwd", "abc123");
        host.click("btn_login");
        host.click("tv_no_bind");
    }

    // the game buys a product for price cents
    void buy(int price) throws Exception {
        PayParams p = new PayParams();
        p.setProductId("p1");
        p.setProductName("元宝");
        p.setProductDesc(price / 10 + "元宝");
        p.setPrice(price);
        p.setServerId("1");
        p.setServerName("一区");
        p.setRoleId("r1");
        p.setRoleName(name);
        p.setRoleLevel(10);
        p.setVip("1");
        ConPay.getInstance().pay(p);
        host.run();
    }

    // the float view shown over the game opens the user centre
    void openUserCentre() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (View window : windows) {
            View floatView = window.findViewById(ResourceUtil.getResourceId(app, "id", "float_view_imageView"));
            if (floatView != null) floatView.performClick();
        }
        host.run();
    }

    static String lastPayResult() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CalbeFen");
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("pay result:")) return logs.get(i).msg;
        }
        return null;
    }
}
