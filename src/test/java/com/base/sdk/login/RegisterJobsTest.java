/*
 * Drives the login screen's register form through Host, which clicks and types into views by their
 * resource id names, and then checks the SDK's state. The first test registers a fresh name and
 * toggles password visibility on the way. It then expects CalbeFen's user token and AccountHistory
 * to hold the new account. The second test walks the form's refusals in order: nothing typed, no
 * password, a password that is too short, a taken name, and finally the agreement box cleared.
 */
package com.base.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.base.sdk.db.dao.AccountHistory;
import com.base.sdk.ui.ModifyMailActivity;
import com.brarirex.qztx.Host;
import com.calbefen.CalbeFen;
import com.calbefen.plugin.ConUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    @Test
    public void registerFromTheLoginScreenLogsInTheNewAccount() throws Exception {
        // Device supplies the Host and, in the second test, a name that is already registered,
        // through register().
        Device device = new Device();
        Host host = device.host;
        ConUser.getInstance().login();
        host.run();
        host.click("tv_telregister");
        host.click("tv_agreement");
        // Passing host.texts() as the message prints every shown text if the agreement screen's
        // welcome line is missing.
        assertTrue(host.texts(), host.texts().contains("欢迎使用本游戏平台"));
        host.click("tv_return_register");

        // The suffix is nanoTime modulo 1000000, so it runs from 0 to 999999 and gives names like
        // reg482913 that are unlikely to collide with accounts from earlier runs.
        String name = "reg" + System.nanoTime() % 1000000;
        host.type("et_username", name);
        host.type("et_pwd", "abc123");
        assertTrue(host.<EditText>view("et_pwd").getTransformationMethod() instanceof PasswordTransformationMethod);
        host.click("ib_see_register_password");
        assertFalse(host.<EditText>view("et_pwd").getTransformationMethod() instanceof PasswordTransformationMethod);
        // click returns the activity then on top; a successful register moves on to
        // ModifyMailActivity.
        assertTrue(host.click("tv_userregister_register") instanceof ModifyMailActivity);
        assertEquals(4, CalbeFen.getInstance().getUToken().getCode());
        assertEquals(name, CalbeFen.getInstance().getUToken().getUsername());
        // The typed password is expected to be saved in AccountHistory under the new name.
        assertEquals("abc123", AccountHistory.getInstance(host.game()).getPassword(name));
    }

    @Test
    public void registerFormRefusesEmptyShortAndNotAgreed() throws Exception {
        Device device = new Device();
        Host host = device.host;
        String taken = device.register();
        ConUser.getInstance().login();
        host.run();
        host.click("tv_telregister");

        host.click("tv_userregister_register");
        assertEquals("请输入账号/密码后完成注册", device.text("tv_register_error"));
        host.type("et_username", "new" + System.nanoTime() % 1000000);
        host.click("tv_userregister_register");
        assertEquals("请输入密码", device.text("tv_register_error"));
        // The three-character ab1 is expected to fail the format check that abc123 passes.
        host.type("et_pwd", "ab1");
        host.click("tv_userregister_register");
        assertEquals("密码格式错误", device.text("tv_register_error"));
        // The name from device.register() already exists on the server, so this refusal comes as a
        // toast rather than in tv_register_error.
        host.type("et_username", taken);
        host.type("et_pwd", "abc123");
        host.click("tv_userregister_register");
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());

        // Clicking cbox_agree clears the agreement, which disables the register button and
        // replaces its label.
        host.click("cbox_agree");
        assertFalse(host.view("tv_userregister_register").isEnabled());
        assertEquals("用户协议未通过", device.text("tv_userregister_register"));
    }
}
