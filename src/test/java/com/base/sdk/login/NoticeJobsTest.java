/*
 * Robolectric test that a notice added to StandInServer before login appears after a successful
 * login. The test opens NoticeActivity, checks the notice's title and body, and closes back to the
 * game.
 */
package com.base.sdk.login;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.base.sdk.SDKService;
import com.base.sdk.ui.NoticeActivity;
import com.brarirex.qztx.Host;
import com.calbefen.plugin.ConUser;
import com.standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    @Test
    public void noticesPublishedBeforeTheStartAreShownAfterLogin() throws Exception {
        StandInServer.start();
        StandInServer.addNotice("停服维护公告", "今晚22点停服维护两小时");
        try {
            Device device = new Device();
            Host host = device.host;
            String name = device.register();
            device.bindMail(name, name + "@example.com");
            ConUser.getInstance().login();
            host.run();
            host.type("et_username", name);
            host.type("et_pwd", Device.PASSWORD);
            // The bound mail skips the binding prompt, so the first screen after login is the
            // notice.
            assertTrue(host.click("btn_login") instanceof NoticeActivity);
            // The title and the body each appear followed by a newline.
            assertTrue(host.texts(), host.texts().contains("停服维护公告\n今晚22点停服维护两小时\n"));
            assertSame(host.game(), host.click("iv_record_close"));
        } finally {
            StandInServer.clearNotices();
            SDKService.noticeResult = null;
        }
    }
}
