package com.base.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.base.sdk.SDKService;
import com.base.sdk.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void startInitialisesThePlatformAndTheSplashClosesWithoutANewerVersion() throws Exception {
        Device device = new Device();
        Activity splash = device.created.get(1);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        assertSame(device.host.game(), device.host.top());
        assertTrue(ShadowLog.getLogsForTag("CalbeFen").stream().anyMatch(l -> l.msg.equals("init result:1,初始化成功")));
        assertEquals("暂无公告", SDKService.noticeResult.getMsg()); // the background init asked the platform
    }
}
