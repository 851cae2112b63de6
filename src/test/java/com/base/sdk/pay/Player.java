package com.base.sdk.pay;

import com.brarirex.qztx.Host;
import com.calbefen.PayParams;
import com.calbefen.plugin.ConPay;

import java.util.List;

import org.robolectric.shadows.ShadowLog;

// What the player and the game do before and around a payment: a registered account logged in through the login screen
final class Player {
    final Host host;
    /**
     * The nanoTime remainder varies the name, so each player registers a new account on the
     * platform.
     */
    final String name = "pay" + System.nanoTime() % 100000;

    Player() throws Exception {
        host = Host.launch();
        host.logIn(Host.register(name, "abc123"), "abc123");
    }

    // the game buys a product for price cents
    void buy(int price) throws Exception {
        PayParams p = new PayParams();
        p.setProductId("p1");
        p.setProductName("元宝");
        // 600 cents gives "60元宝".
        p.setProductDesc(price / 10 + "元宝");
        p.setPrice(price);
        p.setServerId("1");
        p.setServerName("一区");
        p.setRoleId("r1");
        p.setRoleName(name);
        p.setRoleLevel(10);
        p.setVip("1");
        ConPay.getInstance().pay(p);
        // Let the program handle the order until its next screen is up.
        host.run();
    }

    void openUserCentre() throws Exception {
        host.openUserCentre();
    }

    /**
     * Returns the newest "pay result:" message logged under CalbeFen, or null when no payment has
     * answered yet.
     */
    static String lastPayResult() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CalbeFen");
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("pay result:")) return logs.get(i).msg;
        }
        return null;
    }
}
