package com.brarirex.qztx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.base.sdk.SDKService;
import com.base.sdk.ui.SplashActivity;
import com.calbefen.CalbeFen;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// G1 and P1: the game starts, the middleware loads its configuration and makes the JsBase pair, the platform SDK
// initialises, shows its splash, checks for an update and the splash closes without a newer version
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startInitialisesMiddlewareAndPlatformAndTheSplashClosesWithoutANewerVersion() throws Exception {
        Host host = Host.launch();
        AppActivity game = host.game();
        assertTrue(game.m_bound);
        assertSame(game, Cocos2dxHelper.getActivity());
        assertSame(game, CalbeFen.getInstance().getContext());
        assertEquals("http://127.0.0.1:18765/agg/order", CalbeFen.getInstance().getOrderIdURL());
        assertTrue(ShadowLog.getLogsForTag("CalbeFen").stream().anyMatch(l -> l.msg.equals("init result:1,初始化成功")));

        // built.get(0) is the game itself, so index 1 is the first activity the program started
        // after it.
        Activity splash = host.built.get(1);
        assertTrue(splash instanceof SplashActivity);
        // A splash that finishes itself means the update check found no newer version; the game is
        // left on top.
        assertTrue(splash.isFinishing());
        assertSame(game, host.top());
        assertEquals("暂无公告", SDKService.noticeResult.getMsg()); // the background init asked the platform
    }
}
