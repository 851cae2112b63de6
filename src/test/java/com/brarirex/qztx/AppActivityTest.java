package com.brarirex.qztx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calbefen.CalbeFen;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startBindsServiceAndInitialisesCalbeFenFromShippedConfiguration() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.m_bound);
        assertSame(activity, Cocos2dxHelper.getActivity());
        CalbeFen sdk = CalbeFen.getInstance();
        assertSame(activity, sdk.getContext());
        assertEquals("com.calbefen.middleware.JsBaseUser", sdk.getSDKParams().getString("CALBEFEN_PLUGIN_1"));
        assertEquals("http://127.0.0.1:18765/agg/order", sdk.getOrderIdURL());
        assertTrue(ShadowLog.getLogsForTag("CalbeFen").stream().anyMatch(l -> l.msg.startsWith("userPlugin:")));
    }
}
