/*
 * Checks the float view over the game and the user centre it opens for a logged-in Player. The
 * float view's window must follow the game's stop and resume. The centre must show the name, both
 * balances and the bind-mail row.
 */
package com.base.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.base.sdk.ui.UserCenterActivity;
import com.standin.server.StandInServer;
import com.brarirex.qztx.Host;

import android.app.ActivityThread;
import android.app.Instrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    // P19: the float view comes with the login, goes while the game is stopped and comes back on resume
    @Test
    public void floatViewFollowsLoginAndTheGamesLifecycle() throws Exception {
        Player player = new Player();
        assertNotNull(Host.find("float_view_imageView"));

        // Instrumentation calls the game's lifecycle methods directly, so no other activity is
        // started or finished by it.
        Instrumentation android = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        android.callActivityOnStop(player.host.game());
        // Host.find searches the window manager's views, so null means the float view's window was
        // removed, not just hidden.
        assertNull(Host.find("float_view_imageView"));
        android.callActivityOnResume(player.host.game());
        assertNotNull(Host.find("float_view_imageView"));
    }

    // P6: the float view opens the user centre with the user's name, balances and mail state
    @Test
    public void floatViewOpensUserCentreWithNameBalancesAndMailState() throws Exception {
        Player player = new Player();
        // 1250 granted coins appear as 12.50, so the shown game currency is the granted amount
        // divided by 100.
        StandInServer.grantCoins(player.name, 1250, "qztx");

        Activity centre = player.host.openUserCentre();

        assertTrue(centre instanceof UserCenterActivity);
        String texts = player.host.texts();
        assertTrue(texts, texts.contains(player.name));
        // Each text in Host.texts ends with a newline, so this matches a balance of exactly 0 and
        // not a longer value that starts with 0.
        assertTrue(texts, texts.contains("余额：￥0\n"));
        assertTrue(texts, texts.contains("游戏币：￥12.50"));
        // The bind label shows that no mail is bound, because Player skipped the mail prompt.
        assertTrue(texts, texts.contains("绑定邮箱"));
    }
}
