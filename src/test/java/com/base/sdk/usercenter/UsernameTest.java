/*
 * Renames the logged-in Player from the user centre's nickname dialog. It checks the name shown
 * afterwards and the saved accounts. A second test sends an empty name, a name with a space and a
 * taken name, and checks the dialog's message for each.
 */
package com.base.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.base.sdk.db.dao.AccountHistory;
import com.brarirex.qztx.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UsernameTest {

    /**
     * The dialog has its own window over the activities, so its views come from Host.find rather
     * than Host.view; Host.run waits for the platform's answer before the message is read.
     */
    private static String rename(Player player, String newName) throws Exception {
        TextView message = (TextView) Host.find("tv_mu_fail");
        ((TextView) Host.find("et_mu")).setText(newName);
        Host.find("tv_mu_confirm").performClick();
        player.host.run();
        return message.getText().toString();
    }

    // P8: the new name is taken by the platform, shown, and the saved account follows it
    @Test
    public void usernameChangeIsShownAndKeptInTheAccountHistory() throws Exception {
        Player player = new Player();
        player.host.openUserCentre();
        player.host.click("iv_modifynickname");
        // The dialog opens with the current name already filled in.
        assertEquals(player.name, ((TextView) Host.find("et_mu")).getText().toString());

        // nanoTime modulo 1000000 adds at most six digits, for example nn482913, keeping the name
        // short.
        String newName = "nn" + System.nanoTime() % 1000000;
        rename(player, newName);

        assertEquals(newName, ((TextView) player.host.view("tv_userName_value")).getText().toString());
        // After a successful change the rename icon is gone from the centre.
        assertEquals(View.GONE, player.host.view("iv_modifynickname").getVisibility());
        AccountHistory history = AccountHistory.getInstance(player.host.game());
        // The history entry is renamed rather than copied: the new name is present and the old one
        // is gone.
        assertTrue(history.hasUser(newName));
        assertFalse(history.hasUser(player.name));
    }

    @Test
    public void usernameChecks() throws Exception {
        Player player = new Player();
        player.host.openUserCentre();
        player.host.click("iv_modifynickname");

        assertEquals("*请输入用户名", rename(player, ""));
        // The space gives the dialog's failure message, and the toast checked next states the name
        // rule.
        assertEquals("*修改失败", rename(player, "has space"));
        assertEquals("用户名为1到32位字母数字或下划线", ShadowToast.getTextOfLatestToast());
        // Player.register creates another account first, so the rename asks for a name the
        // platform already holds.
        assertEquals("*用户名已存在", rename(player, Player.register("tk" + System.nanoTime() % 1000000)));
        // After all three refusals the centre still shows the original name.
        assertEquals(player.name, ((TextView) player.host.view("tv_userName_value")).getText().toString());
    }
}
