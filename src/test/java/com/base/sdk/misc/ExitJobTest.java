/*
 * Opens the SDK's exit dialog twice from a logged-in game. Cancelling leaves the game running and
 * logs exit result 32, while confirming logs out, logs exit result 31 and finishes the game
 * activity. Between the two, the prompt image opens AdvertisementActivity. A second instance built
 * from its intent checks that an address given with a scheme is loaded unchanged.
 */
package com.base.sdk.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.base.sdk.SDKService;
import com.base.sdk.ui.AdvertisementActivity;
import com.base.sdk.ui.ExitActivity;
import com.base.sdk.util.ResourceUtil;
import com.brarirex.qztx.AppActivity;
import com.brarirex.qztx.Host;
import com.brarirex.qztx.sdk.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExitJobTest {

    /**
     * True when any CalbeFen log line starts with msg, so a result code can be matched without the
     * rest of the line.
     */
    private static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("CalbeFen").stream().anyMatch(l -> l.msg.startsWith(msg));
    }

    @Test
    public void exitDialogCancelsOrLogsOutAndEndsTheGame() throws Exception {
        Host host = Fresh.loggedIn("ex");
        AppActivity game = host.game();

        SDK.exitGame();
        assertTrue(host.run() instanceof ExitActivity);
        host.click("btn_cancel");
        assertTrue(logged("exit result:32"));
        assertFalse(game.isFinishing());

        SDK.exitGame();
        host.run();
        // iv_prompt opens the advert page; finishing it puts the exit dialog back on top.
        Activity advert = host.click("iv_prompt");
        assertTrue(advert instanceof AdvertisementActivity);
        advert.finish();
        host.run();
        host.view("btn_etermine").performClick();
        for (int i = 0; i < 100 && !game.isFinishing(); i++) { // the game ends: nothing left for Host.run to show
            // Up to 100 rounds of 50 ms, about 5 s in all, let background work post back to the
            // main looper before each idle.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(logged("exit result:31"));
        assertFalse(SDKService.isLogin);
        assertTrue(game.isFinishing());

        // an advert address given with its scheme is loaded as it is
        Intent withScheme = new Intent(advert.getIntent()).putExtra("defaultUrl", "http://127.0.0.1:18765/site");
        // Copying the advert intent keeps its other extras and only swaps defaultUrl for one that
        // already begins with http.
        Activity page = Robolectric.buildActivity(AdvertisementActivity.class, withScheme).setup().get();
        WebView web = page.findViewById(ResourceUtil.getResourceId(page, "id", "web_ad"));
        assertEquals("http://127.0.0.1:18765/site", shadowOf(web).getLastLoadedUrl());
    }
}
