/*
 * End-to-end Robolectric test of the forgotten-password flow against StandInServer. An account
 * with no bound mail is refused with a toast. A bound account gets a reset mail, and the password
 * cut from that mail logs in and yields a token. Device registers the account and binds its mail,
 * and Host drives the screens.
 */
package com.base.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.sdk.ui.ForgetActivity;
import com.brarirex.qztx.Host;
import com.calbefen.CalbeFen;
import com.calbefen.plugin.ConUser;
import com.standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordJobsTest {

    @Test
    public void forgotPasswordMailsANewPasswordThatLogsIn() throws Exception {
        Device device = new Device();
        Host host = device.host;
        String name = device.register();
        String mail = name + "@example.com";
        device.bindMail(name, mail);
        ConUser.getInstance().login();
        host.run();

        // an account without a bound mail is refused
        host.type("et_username", "nomail" + System.nanoTime() % 1000000);
        // The link must open ForgetActivity as the next screen.
        assertTrue(host.click("tv_forget") instanceof ForgetActivity);
        host.click("tv_next_step");
        assertEquals("该邮箱未绑定账号", ShadowToast.getTextOfLatestToast());
        host.click("iv_chose_forget");

        host.type("et_username", name);
        host.click("tv_forget");
        // The reset screen is prefilled in et_emali with the account name typed on the login form.
        assertEquals(name, device.text("et_emali"));
        host.click("tv_next_step");
        assertTrue(host.texts(), host.texts().contains("重置密码的邮件已发送，请查收邮箱"));
        // Takes the most recently sent mail: entry 0 is the recipient and entry 2 the body.
        String[] sent = StandInServer.sentMail().get(StandInServer.sentMail().size() - 1);
        assertEquals(mail, sent[0]);
        // The new password is everything after the last full-width colon '：' in the body, so the
        // body must end with the password.
        String password = sent[2].substring(sent[2].lastIndexOf('：') + 1);

        host.click("iv_chose_forget");
        host.type("et_pwd", password);
        host.click("btn_login");
        // The same code 4 and user name that the other login tests expect after a successful
        // login.
        assertEquals(4, CalbeFen.getInstance().getUToken().getCode());
        assertEquals(name, CalbeFen.getInstance().getUToken().getUsername());
    }
}
