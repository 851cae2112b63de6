package com.base.sdk.usercenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.base.sdk.SDKService;
import com.calbefen.CalbeFen;
import com.calbefen.plugin.ConUser;
import com.brarirex.qztx.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private static boolean logged(String message) {
        // Matches any message under the CalbeFen tag by prefix, wherever it was logged.
        return ShadowLog.getLogsForTag("CalbeFen").stream().anyMatch(l -> l.msg.startsWith(message));
    }

    private static void assertLoggedOut() {
        // Code 8 is a completed logout.
        assertTrue(logged("logout result:8"));
        assertNull(CalbeFen.getInstance().getUToken());
        assertFalse(SDKService.isLogin);
        assertNull(Host.find("float_view_imageView"));
    }

    // P16: the exit button of the user centre logs out up to the game
    @Test
    public void logoutFromTheUserCentre() throws Exception {
        Player player = new Player();
        player.host.openUserCentre();
        assertNotNull(CalbeFen.getInstance().getUToken());

        player.host.click("but_exit");

        assertLoggedOut();
    }

    // G5: the game's logout goes through the plugin and the platform; without a token it is refused with 7
    @Test
    public void logoutFromTheGame() throws Exception {
        Player player = new Player();

        ConUser.getInstance().logout();
        player.host.run();

        assertLoggedOut();
        // The refusal is logged as "login result:7", and before the second call it has not been.
        assertFalse(logged("login result:7"));
        // With no token left, the refusal is logged at once, without running the program.
        ConUser.getInstance().logout();
        assertTrue(logged("login result:7"));
    }
}
