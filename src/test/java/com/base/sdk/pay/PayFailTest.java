package com.base.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.base.sdk.ui.AdvertisementActivity;
import com.base.sdk.ui.PayFailActivity;
import com.standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// P13: a charge the server refuses opens the pay failure screen with the customer service's contacts and site
@RunWith(RobolectricTestRunner.class)
public class PayFailTest {

    @Test
    public void refusedChargeShowsContactsAndOpensTheSite() throws Exception {
        Player player = new Player();
        StandInServer.grantCoins(player.name, 800, "qztx");
        player.buy(600);
        player.buy(600);  // a second order while the first charge screen is still open
        ((ViewGroup) player.host.view("yxb_check")).getChildAt(0).performClick();
        player.host.run();
        player.host.click("tv_affirm_pay");
        // The later order's screen is on top, so it is paid first, and 8.00元 less 6.00元 leaves
        // 2.00元 on the server.
        assertEquals("pay result:10,充值成功！,productId:p1", Player.lastPayResult());

        ((ViewGroup) player.host.view("yxb_check")).getChildAt(0).performClick();  // the first screen still shows 8.00元
        player.host.run();
        // The server now holds 2.00元 of game coins for this user, while this screen still offers
        // 8.00元.
        player.host.click("tv_affirm_pay");
        assertEquals("充值游戏道具失败", ShadowToast.getTextOfLatestToast());
        assertTrue(player.host.top() instanceof PayFailActivity);
        assertTrue(player.host.texts(), player.host.texts().contains("充值失败\n10000\nkefu\n4000000000\n127.0.0.1:18765/site"));
        player.host.click("tv_web");
        assertTrue(player.host.top() instanceof AdvertisementActivity);
        assertEquals("http://127.0.0.1:18765/site", player.host.top().getIntent().getStringExtra("serviceUrl"));
        assertEquals("http://127.0.0.1:18765/site", shadowOf((WebView) player.host.view("web_ad")).getLastLoadedUrl());
    }
}
