package com.brarirex.qztx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// The start (README "Start"): not a test (surefire's default names leave it out); run with -Dtest=StartMain.
// Starts the stand-in server, launches AppActivity, plays the host for the activities the program starts and
// prints the activity on top and its visible texts.
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandInServer.start());
        Activity top = Robolectric.buildActivity(AppActivity.class).setup().get();
        Application application = RuntimeEnvironment.getApplication();
        // Let the main looper run while background tasks answer; build each activity the program starts
        for (int quiet = 0; quiet < 20; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                top = Robolectric.buildActivity(cls, next).setup().get();
                quiet = 0;
            } else {
                Thread.sleep(100);
                quiet++;
            }
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CalbeFen")) {
            System.out.println("CalbeFen: " + item.msg);
        }
        System.out.println("on top: " + top.getClass().getName());
        printTexts(top.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
