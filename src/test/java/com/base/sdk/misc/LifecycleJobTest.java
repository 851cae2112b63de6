/*
 * Drives the game activity's lifecycle by hand through Instrumentation and counts the float view
 * windows the SDK adds to the window manager. Stopping removes the float view, restarting shows it
 * again, and destroying an unfinished game removes it and logs out. The second test finishes the
 * game first, so its destroy reaches System.exit. A SecurityManager turns that exit into an
 * exception after recording which service was stopped.
 */
package com.base.sdk.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.sdk.SDKService;
import com.brarirex.qztx.AppActivity;
import com.brarirex.qztx.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class LifecycleJobTest {

    /**
     * Counts the windows held by the shadow window manager whose view tree contains
     * float_view_imageView: 1 means the float view is shown once and 0 means it was removed.
     */
    private static long floatViews(Context context) {
        int id = context.getResources().getIdentifier("float_view_imageView", "id", context.getPackageName());
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews()
                .stream().filter(v -> v.findViewById(id) != null).count();
    }

    @Test
    public void gameLifecycleShowsRemovesAndRecyclesTheFloatView() throws Exception {
        Host host = Fresh.loggedIn("life");
        AppActivity game = host.game();
        // Instrumentation calls each lifecycle callback directly, in the order a real pause, stop
        // and restart would.
        Instrumentation android = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // Fresh.loggedIn ends logged in, which is when the float view is expected on screen.
        assertEquals(1, floatViews(game));

        android.callActivityOnPause(game);
        android.callActivityOnStop(game);
        assertEquals(0, floatViews(game));
        android.callActivityOnRestart(game);
        android.callActivityOnStart(game);
        android.callActivityOnResume(game);
        assertEquals(1, floatViews(game));

        android.callActivityOnPause(game);
        android.callActivityOnStop(game);
        android.callActivityOnDestroy(game); // not finishing: a finishing game ends the process (System.exit)
        // Letting the host run processes whatever the destroy posted before the count and the
        // login flag are read.
        host.run();
        assertEquals(0, floatViews(game));
        assertFalse(SDKService.isLogin);
    }

    @Test
    public void aFinishingGameReleasesThePlatformBeforeTheProcessEnds() throws Exception {
        Host host = Fresh.loggedIn("end");
        AppActivity game = host.game();
        Instrumentation android = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // The one-element array lets the anonymous SecurityManager store what it saw for the
        // assertion after the try.
        Intent[] stoppedAtExit = new Intent[1];
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) { // the process would end here
                // The stopped service is read at the moment of exit, so the assertion shows
                // SDKService was stopped before the process would end.
                stoppedAtExit[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
                throw new SecurityException("exit");
            }
        });
        try {
            // Calling finish before the callbacks is what sends this destroy down the path the
            // first test avoids.
            game.finish();
            android.callActivityOnPause(game);
            android.callActivityOnStop(game);
            android.callActivityOnDestroy(game);
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(SDKService.class.getName(), stoppedAtExit[0].getComponent().getClassName());
    }
}
