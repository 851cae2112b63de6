package com.base.sdk.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Context;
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

@RunWith(RobolectricTestRunner.class)
public class LifecycleJobTest {

    private static long floatViews(Context context) {
        int id = context.getResources().getIdentifier("float_view_imageView", "id", context.getPackageName());
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews()
                .stream().filter(v -> v.findViewById(id) != null).count();
    }

    @Test
    public void gameLifecycleShowsRemovesAndRecyclesTheFloatView() throws Exception {
        Host host = Fresh.loggedIn("life");
        AppActivity game = host.game();
        Instrumentation android = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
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
        host.run();
        assertEquals(0, floatViews(game));
        assertFalse(SDKService.isLogin);
    }
}
