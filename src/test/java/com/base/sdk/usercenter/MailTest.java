/*
 * Drives the user centre's mail screen as a logged-in Player through Host. One test binds a mail,
 * returns to the centre and then changes that mail. The other checks that an empty or malformed
 * address only raises a toast and never reaches the success text.
 */
package com.base.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.sdk.ui.ModifyMailActivity;
import com.base.sdk.ui.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MailTest {

    // P10: bind a mail from the user centre; back there it offers "change", and the change shows the bound mail
    @Test
    public void mailIsBoundThenChanged() throws Exception {
        Player player = new Player();
        player.host.openUserCentre();
        // The address is built from the player's name, so the change form can later be checked for
        // exactly this address.
        String mail = player.name + "@example.com";

        assertTrue(player.host.click("rl_change_email") instanceof ModifyMailActivity);
        player.host.type("et_bindmail_account", mail);
        player.host.click("tv_bind_determine");
        assertTrue(player.host.texts().contains("邮箱设置成功"));
        // Confirming finishes the mail screen; Host.run then removes it and hands its result back,
        // so the user centre is on top again.
        assertTrue(player.host.click("tv_determiner") instanceof UserCenterActivity);
        assertTrue(player.host.texts().contains("修改邮箱"));

        // With a mail bound, the same row opens the change form, which uses et_new_mail_account
        // and tv_determine instead of the bind fields.
        player.host.click("rl_change_email");
        assertTrue(player.host.texts().contains(mail));
        player.host.type("et_new_mail_account", "new" + mail);
        player.host.click("tv_determine");
        assertTrue(player.host.texts().contains("邮箱设置成功"));
    }

    @Test
    public void mailChecks() throws Exception {
        Player player = new Player();
        player.host.openUserCentre();
        player.host.click("rl_change_email");

        player.host.click("tv_bind_determine");
        assertEquals("请输入正确邮箱", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion can only pass on a toast raised by the malformed address,
        // not on the one left from the empty field.
        ShadowToast.reset();
        player.host.type("et_bindmail_account", "not-a-mail");
        player.host.click("tv_bind_determine");
        assertEquals("请输入正确邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(player.host.texts().contains("邮箱设置成功"));
    }
}
