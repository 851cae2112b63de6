/*
 * Grants and charges made on StandInServer fill the user centre's record lists, which the tests
 * open through Host and read back. The first test checks paging: six grants show five rows. A
 * failed load leaves the more button as it was, and a working load adds the sixth row and hides
 * the button. The second test tops up and pays with game coins, then opens each record list and
 * one item's detail. Finally it starts PTBRecordActivity directly.
 */
package com.base.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.base.sdk.ui.PTBRecordActivity;
import com.standin.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// P14: the user centre's record lists (PTB, YXB, Charge), paged, each item opening its detail; PTBRecordActivity
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * Keeps the static Alipay switch off for other tests.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    @Test
    public void coinRecordsPageAndOpenTheirDetail() throws Exception {
        Player player = new Player();
        // Grants 100 to 600, one at a time, so six records of 1.00元 to 6.00元 exist.
        for (int i = 1; i <= 6; i++) StandInServer.grantCoins(player.name, i * 100, "qztx");
        player.openUserCentre();
        player.host.click("im_gameCoin_record");
        ListView list = player.host.view("lv_yxb_record");
        assertEquals(5, list.getAdapter().getCount() - 2);  // header and footer rows around the items
        // The last adapter row is the footer; its first child is the view that loads the next
        // page.
        View more = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
        ConnectivityManager network = (ConnectivityManager) player.host.game().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network, the next page request fails without reaching the server.
        shadowOf(network).setActiveNetworkInfo(null);
        more.performClick(); // the next page can't be had: the same page is asked for again at the next click
        player.host.run();
        // The button keeps its 查看更多 label, so the failed page can be asked for again.
        assertEquals("查看更多", ((TextView) more).getText().toString());
        // Restoring the saved NetworkInfo lets the second click fetch the page.
        shadowOf(network).setActiveNetworkInfo(connected);
        more.performClick();
        player.host.run();
        assertEquals(6, list.getAdapter().getCount() - 2);
        // All six records are shown, so the footer button is hidden.
        assertEquals(View.GONE, more.getVisibility());

        // Position 6 is the sixth item after the header row. Its detail shows 1.00元, the first
        // grant, so the list puts newer records first.
        list.performItemClick(null, 6, 0);
        player.host.run();
        assertTrue(player.host.texts(), player.host.texts().contains("游戏币获取详情\n游戏名称：\nqztx\n游戏币：\n1.00元"));
    }

    @Test
    public void topUpAndChargeRecordsOpenTheirDetail() throws Exception {
        Player player = new Player();
        player.openUserCentre();
        player.host.click("tv_charge");
        player.host.type("et_charge_value", "10");
        PayTask.setPaid(true);
        player.host.click("tv_affirm_pay");
        // The 800 game coins pay for the 600 cent order below, which creates a game recharge
        // record.
        StandInServer.grantCoins(player.name, 800, "qztx");
        player.buy(600);
        ((ViewGroup) player.host.view("yxb_check")).getChildAt(0).performClick();
        player.host.run();
        player.host.click("tv_affirm_pay");

        player.openUserCentre();
        player.host.click("rl_balance_record");
        assertTrue(player.host.texts(), player.host.texts().contains("余额充值记录\n余额充值\n10.00元"));
        ((ListView) player.host.view("lv_yxb_record")).performItemClick(null, 1, 0);
        // Position 1 is the first item after the header row.
        player.host.run();
        assertTrue(player.host.texts(), player.host.texts().contains("充值记录详情\n商品名称：\n余额充值\n余额数量：\n10.00元"));
        player.host.click("ll_details_back");
        // The two backs leave the detail screen and the balance record list, returning to the user
        // centre.
        player.host.click("ll_yxb_back");
        player.host.click("rl_gameRecharge_record");
        assertTrue(player.host.texts(), player.host.texts().contains("游戏充值记录\n元宝\n6.00元"));
        ((ListView) player.host.view("lv_yxb_record")).performItemClick(null, 1, 0);
        player.host.run();
        // The description 60元宝 comes from Player.buy: a price of 600 divided by 10.
        assertTrue(player.host.texts(), player.host.texts().contains("游戏充值记录详情\n商品名称：\n元宝\n商品描述：\n60元宝"));

        // PTBRecordActivity is started from the game activity; its list is expected to show the
        // same 10.00元 top-up.
        player.host.game().startActivity(new Intent(player.host.game(), PTBRecordActivity.class));
        player.host.run();
        assertTrue(player.host.texts(), player.host.texts().contains("平台币记录") && player.host.texts().contains("余额充值\n10.00元"));
    }
}
