/*
 * Pays two 600 cent orders from the charge screen. Alipay left unpaid gives result 11 with
 * productId null. NowPay set paid gives result 10 with productId p1 and puts the game back on top.
 * unpaid clears both payment switches after the test.
 */
package com.base.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.base.sdk.ui.ChargeActivity;
import com.ipaynow.plugin.api.IpaynowPlugin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// G4: the game's ConPay.pay → aggregator order id → JsBase plugin → the charge screen → Alipay / NowPay → PayResult
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void unpaid() {
        PayTask.setPaid(false);
        IpaynowPlugin.setPaid(false);
    }

    @Test
    public void gamePaysOnTheChargeScreenWithAlipayOrNowPay() throws Exception {
        Player player = new Player();
        player.buy(600);
        assertTrue(player.host.top() instanceof ChargeActivity);
        assertTrue(player.host.texts(), player.host.texts().contains("订单总额\n6.00元"));
        // alipay_layout picks Alipay; PayTask is not set paid here, so the payment ends as
        // cancelled.
        player.host.view("alipay_layout").performClick();
        player.host.click("tv_affirm_pay");
        assertEquals("pay result:11,用户中途取消,productId:null", Player.lastPayResult());

        IpaynowPlugin.setPaid(true);
        player.buy(600);
        // weixin_layout is the choice that goes through IpaynowPlugin.
        player.host.view("weixin_layout").performClick();
        player.host.click("tv_affirm_pay");
        assertEquals("pay result:10,支付成功,productId:p1", Player.lastPayResult());
        assertEquals(player.host.game(), player.host.top());
    }
}
