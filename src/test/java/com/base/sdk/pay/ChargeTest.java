/*
 * Each test makes a new Player, logged in under a fresh name, and drives the charge screen through
 * Host by view id names. Alipay's PayTask is told to succeed only where a top-up should go
 * through, and unpaid resets it after every test. Amounts passed to Player.buy are in cents while
 * the screens show yuan, so 600 shows as 6.00元.
 */
package com.base.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.base.sdk.SDKManager;
import com.base.sdk.ui.ChargeActivity;
import com.standin.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// P12 and P18: the charge screen's balances, top-up from the user centre, paying with platform coins (PTB) or game
// coins (YXB), and the checks before a charge
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    /**
     * PayTask.setPaid is static, so without this reset a later test would see a successful Alipay
     * payment.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    @Test
    public void topUpFromUserCentreThenPayWithPlatformCoins() throws Exception {
        Player player = new Player();
        player.openUserCentre();
        player.host.click("tv_charge");
        player.host.type("et_charge_value", "10");
        PayTask.setPaid(true);
        player.host.click("tv_affirm_pay");
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());

        // The order of 600 cents is 6.00元. With the 10.00元 balance from the top-up, paying by
        // platform coins leaves 0.00元 to pay and 4.00元 in the user centre.
        player.buy(600);
        assertTrue(player.host.texts(), player.host.texts().contains("当前余额\n10.00元"));
        ((ViewGroup) player.host.view("ptb_check")).getChildAt(0).performClick();
        // The first child of ptb_check selects platform coins; running lets the screen recompute
        // the amount left to pay.
        player.host.run();
        assertTrue(player.host.texts(), player.host.texts().contains("还需支付：0.00元"));
        player.host.click("tv_affirm_pay");
        assertEquals("pay result:10,充值成功！,productId:p1", Player.lastPayResult());
        player.openUserCentre();
        assertTrue(player.host.texts(), player.host.texts().contains("余额：￥4.00"));
    }

    @Test
    public void payWithGameCoins() throws Exception {
        Player player = new Player();
        StandInServer.grantCoins(player.name, 800, "qztx");
        // The 800 granted game coins show as 8.00元, and a 500 cent order leaves 3.00元.
        player.buy(500);
        assertTrue(player.host.texts(), player.host.texts().contains("当前游戏币\n8.00元"));
        ((ViewGroup) player.host.view("yxb_check")).getChildAt(0).performClick();
        player.host.run();
        player.host.click("tv_affirm_pay");
        assertEquals("pay result:10,充值成功！,productId:p1", Player.lastPayResult());
        player.openUserCentre();
        assertTrue(player.host.texts(), player.host.texts().contains("游戏币：￥3.00"));
    }

    @Test
    public void chargeNeedsAnAmountANumberAndALogin() throws Exception {
        Player player = new Player();
        player.openUserCentre();
        player.host.click("tv_charge");
        player.host.click("tv_affirm_pay");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(player.host.top() instanceof ChargeActivity);

        // Going back returns to the user centre; the game then calls showPay directly.
        player.host.click("ll_notice_back");
        SDKManager sdk = SDKManager.getInstance(player.host.game());
        // The price 6元 is not a number, so the charge is refused with a toast.
        sdk.showPay(player.host.game(), "r1", "6元", "1", "元宝", "60元宝", "o1", null);
        assertEquals("请输入金额,金额为数字", ShadowToast.getTextOfLatestToast());
        // After but_exit, the next showPay with a numeric price is expected to get the login
        // prompt and leave the game activity on top.
        player.host.click("but_exit");
        sdk.showPay(player.host.game(), "r1", "600", "1", "元宝", "60元宝", "o1", null);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(player.host.game(), player.host.run());
    }
}
