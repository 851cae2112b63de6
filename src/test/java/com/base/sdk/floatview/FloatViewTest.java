/*
 * Robolectric test of FloatViewManager. It adds a window only while SDKService.isLogin is true,
 * its image opens UserCenterActivity, and clear removes the window. windows reads the views that
 * Robolectric's shadow window manager records as added.
 */
package com.base.sdk.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.base.sdk.SDKService;
import com.base.sdk.ui.UserCenterActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {

    private static List<View> windows(Context context) {
        return ((ShadowWindowManagerImpl) Shadow.extract(
                context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void floatViewIsShownOnlyWhenLoggedInAndOpensTheUserCentre() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the static singleton makes getInstance build a manager tied to this test's
        // application.
        ReflectionHelpers.setStaticField(FloatViewManager.class, "instance", null); // an earlier test's game left its own
        FloatViewManager floatView = FloatViewManager.getInstance(app);

        SDKService.isLogin = false;
        floatView.show();
        // With isLogin false, show must add no window.
        assertTrue(windows(app).isEmpty());

        SDKService.isLogin = true;
        floatView.show();
        assertEquals(1, windows(app).size());
        // The image id is resolved by name, and performClick runs its listener at once.
        windows(app).get(0).findViewById(app.getResources().getIdentifier("float_view_imageView", "id",
                app.getPackageName())).performClick();
        // Robolectric records started activities instead of launching them; getNextStartedActivity
        // returns the intent sent by the click.
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // logout
        floatView.clear();
        assertTrue(windows(app).isEmpty());
        floatView.recycle();
    }
}
