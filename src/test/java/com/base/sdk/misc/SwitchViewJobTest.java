/*
 * Puts a SwitchView in a bare activity and records each state its listener reports. The view is
 * clicked, dragged, and then dragged again while locked. Each step idles the main looper for 500
 * ms so posted animations and callbacks finish before the next touch. The expected list, true then
 * false, shows that a click turns it on, a drag to the left turns it off and a locked cursor
 * reports nothing.
 */
package com.base.sdk.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.base.sdk.util.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchViewJobTest {

    @Test
    public void switchTogglesOnClickAndDragAndReportsItsState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchView view = new SwitchView(activity);
        List<Boolean> reported = new ArrayList<>();
        view.setOnSwitchListener(reported::add);
        activity.setContentView(view);
        // Lets posted layout work run before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        view.performClick(); // off → on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View cursor = view.findViewById(activity.getResources().getIdentifier("iv_switch_cursor", "id", activity.getPackageName()));
        touch(cursor, MotionEvent.ACTION_DOWN, 100);
        touch(cursor, MotionEvent.ACTION_MOVE, 0); // dragged to the left end
        touch(cursor, MotionEvent.ACTION_UP, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.setLocked(true); // a locked cursor can't be dragged
        touch(cursor, MotionEvent.ACTION_DOWN, 0);
        touch(cursor, MotionEvent.ACTION_MOVE, 100);
        touch(cursor, MotionEvent.ACTION_UP, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList(true, false), reported);
    }

    private static void touch(View view, int action, float x) {
        // Down time and event time are both now, y is fixed at 5 and meta state is 0, so only the
        // action and x vary between calls.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
    }
}
