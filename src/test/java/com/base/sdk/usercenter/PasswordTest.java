/*
 * Changes the password from the user centre as a logged-in Player. It follows the new password to
 * the platform, the saved AccountHistory entry and the next login. A second test walks the form's
 * refusals in order and checks that the saved password stays the same.
 */
package com.base.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.sdk.SDKService;
import com.base.sdk.db.dao.AccountHistory;
import com.base.sdk.ui.LoginActivity;
import com.base.sdk.ui.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Fills both fields, presses confirm and lets Host.run wait for the answer, then reads the
     * latest toast; toasts are not reset here, so a submit that raises none returns the previous
     * text.
     */
    private static String submit(Player player, String original, String changed) throws Exception {
        player.host.type("et_original", original);
        player.host.type("et_new", changed);
        player.host.click("tv_confirm_modify");
        return ShadowToast.getTextOfLatestToast();
    }

    // P9: the platform takes the new password, the saved account keeps it, and the login screen that follows logs in with it
    @Test
    public void passwordChangeUpdatesTheSavedAccount() throws Exception {
        Player player = new Player();
        player.host.openUserCentre();
        assertTrue(player.host.click("rl_change_password") instanceof ModifyPasswordActivity);

        submit(player, player.password, "newpass456");
        assertEquals("newpass456", AccountHistory.getInstance(player.host.game()).getPassword(player.name));

        // After the change the activity on top is the login screen; logging in without typing uses
        // the account it was filled with.
        assertTrue(player.host.run() instanceof LoginActivity);
        player.host.click("btn_login");
        // SDKService.userInfo holds the last login, so this shows the filled-in form carried the
        // new password.
        assertEquals("newpass456", SDKService.userInfo.password);
    }

    @Test
    public void passwordChecks() throws Exception {
        Player player = new Player();
        player.host.openUserCentre();
        player.host.click("rl_change_password");

        // The order is empty original, wrong original, empty new, then a new password of digits
        // only.
        assertEquals("请输入原始密码！", submit(player, "", "newpass456"));
        assertEquals("原始密码输入错误", submit(player, "wrong123", "newpass456"));
        assertEquals("请输入新密码！", submit(player, player.password, ""));
        assertEquals("密码最少由数字.字母.符号中的两种组成，并且不能有空格", submit(player, player.password, "123456"));
        // None of the four refused submits may change the stored password.
        assertEquals(player.password, AccountHistory.getInstance(player.host.game()).getPassword(player.name));
    }
}
