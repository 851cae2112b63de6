/*
 * Robolectric tests that drive the SDK's login screens through Host with freshly registered
 * accounts. They cover a password login followed by an automatic quick login, form errors and the
 * saved-account drop-down, and a login through SDKManager.showLogin that returns straight to the
 * game. Each test checks the outcome in CalbeFen's token (code 4 and the user name) or in the
 * listener callback.
 */
package com.base.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.sdk.SDKManager;
import com.base.sdk.db.dao.AccountHistory;
import com.base.sdk.domain.LoginErrorMsg;
import com.base.sdk.domain.LogincallBack;
import com.base.sdk.domain.OnLoginListener;
import com.base.sdk.ui.LoginActivity;
import com.base.sdk.ui.ModifyMailActivity;
import com.base.sdk.util.ResourceUtil;
import com.brarirex.qztx.Host;
import com.calbefen.CalbeFen;
import com.calbefen.plugin.ConUser;
import com.calbefen.verify.TokenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Test
    public void loginWithAccountAndPasswordThenQuickLoginGiveTheGameItsToken() throws Exception {
        Device device = new Device();
        Host host = device.host;
        String name = device.register();
        ConUser.getInstance().login();
        host.run();
        host.type("et_username", name);
        host.type("et_pwd", Device.PASSWORD);
        assertTrue(host.click("btn_login") instanceof ModifyMailActivity); // the first login asks to bind a mail
        // Kept so the second login's token can be compared with it.
        TokenBean token = CalbeFen.getInstance().getUToken();
        assertEquals(4, token.getCode());
        assertEquals(name, token.getUsername());
        // Declining the mail binding returns to the game activity itself.
        assertSame(host.game(), host.click("tv_no_bind"));

        // the next login shows the saved account on the quick panel and logs in by itself
        ConUser.getInstance().login();
        assertSame(host.game(), host.run());
        // The last built activity is the login screen that showed the quick panel.
        Activity quick = host.built.get(host.built.size() - 1);
        assertTrue(quick instanceof LoginActivity);
        assertEquals(View.VISIBLE, quick.findViewById(ResourceUtil.getResourceId(quick, "id", "ll_quick_login")).getVisibility());
        assertEquals(name, ((TextView) quick.findViewById(ResourceUtil.getResourceId(quick, "id", "tv_quick_username"))).getText().toString());
        assertEquals(4, CalbeFen.getInstance().getUToken().getCode());
        // A different token string proves the quick login requested a new token instead of reusing
        // the first one.
        assertNotEquals(token.getToken(), CalbeFen.getInstance().getUToken().getToken());
    }

    @Test
    public void loginFormShowsItsErrorsAndOffersTheSavedAccounts() throws Exception {
        Device device = new Device();
        Host host = device.host;
        String older = device.register();
        String newer = device.register();
        AccountHistory accounts = AccountHistory.getInstance(host.game());
        accounts.saveUser(older, Device.PASSWORD);
        // The account saved last is offered first, so the form opens with newer in et_username.
        accounts.saveUser(newer, null); // its password was not kept
        ConUser.getInstance().login();
        host.run();
        assertEquals(newer, device.text("et_username"));

        // Pressing login with an empty password shows the hint in tv_error_hint.
        host.click("btn_login");
        assertEquals("请输入账号和密码", device.text("tv_error_hint"));
        host.type("et_pwd", "wrong1");
        host.click("btn_login");
        assertTrue(host.texts(), host.texts().contains("密码错误"));
        // A wrong password also clears the password field.
        assertEquals("", device.text("et_pwd"));

        host.click("cbox_number_pull");
        ListView list = host.view("lv_number");
        assertEquals(View.VISIBLE, list.getVisibility());
        // Row 1 is the second entry, the older account. Its password was saved, so both fields are
        // filled.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(older, device.text("et_username"));
        assertEquals(Device.PASSWORD, device.text("et_pwd"));
        host.click("btn_login");
        assertEquals(4, CalbeFen.getInstance().getUToken().getCode());
        assertEquals(older, CalbeFen.getInstance().getUToken().getUsername());
    }

    @Test
    public void aUserWithABoundMailGetsTheFloatViewAtHisFirstLoginWithoutANotice() throws Exception {
        Device device = new Device();
        Host host = device.host;
        String name = device.register();
        device.bindMail(name, name + "@example.com");
        // A one-element array lets the anonymous listener hand the name back to the test.
        String[] loggedIn = new String[1];
        SDKManager.getInstance(host.game()).showLogin(host.game(), false, new OnLoginListener() {
            public void loginSuccess(LogincallBack result) { loggedIn[0] = result.userName; }
            public void loginError(LoginErrorMsg error) { }
        });
        host.run();
        host.type("et_username", name);
        host.type("et_pwd", Device.PASSWORD);
        // With a mail already bound and no notice pending, the login goes straight back to the
        // game, with no mail prompt.
        assertSame(host.game(), host.click("btn_login"));
        assertEquals(name, loggedIn[0]);
        // Finding the float view's image by its id name proves the float view was shown.
        assertNotNull(Host.find("float_view_imageView"));
    }
}
