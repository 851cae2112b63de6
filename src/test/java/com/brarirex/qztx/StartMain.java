package com.brarirex.qztx;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start (README "Start"): not a test (surefire's default names leave it out); run with -Dtest=StartMain.
// Starts the stand-in server, launches AppActivity, plays the host for the activities the program starts (Host) and
// prints the activity on top and its visible texts.
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    @Test
    public void start() throws Exception {
        Host host = Host.launch();
        // The CalbeFen logs show how far the middleware's start got.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CalbeFen")) {
            System.out.println("CalbeFen: " + item.msg);
        }
        for (Activity activity : host.activities) {
            System.out.println("running: " + activity.getClass().getName());
        }
        System.out.println("on top: " + host.top().getClass().getName());
        // (?m)^ prefixes every line of text; nothing is added after the final newline.
        System.out.print(host.texts().replaceAll("(?m)^", "  text: "));
    }
}
