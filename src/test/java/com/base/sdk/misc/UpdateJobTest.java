/*
 * Publishes a newer version on StandInServer before launch, so the game opens UpdateActivity
 * showing the version and package size. Pressing update downloads the package and starts an
 * install intent, which the test polls for on the main looper. A second UpdateActivity, built from
 * the same intent, checks the put-off button. The finally block publishes the installed version
 * back so other tests launch without an update.
 */
package com.base.sdk.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;

import com.base.sdk.ui.UpdateActivity;
import com.brarirex.qztx.Host;
import com.standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    @Test
    public void newerVersionIsShownDownloadedAndInstalledOrPutOff() throws Exception {
        StandInServer.start();
        // 300 * 1024 is 307200 bytes; divided by 1048576 that is 0.29296875, which the screen
        // shows as 0.29MB.
        StandInServer.publishUpdate("com.brarirex.qztx", "9.9", "99", new byte[300 * 1024]);
        try {
            Host host = Host.launch();
            Activity update = host.top();
            assertTrue(update instanceof UpdateActivity);
            assertTrue(host.texts(), host.texts().contains("最新版本：9.9\n更新包大小：0.29MB"));

            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device has its SD card
            host.view("tv_update_btn").performClick();
            Application app = RuntimeEnvironment.getApplication();
            // Up to 100 polls of 50 ms while the download runs off the main thread, stopping once
            // an activity start is recorded.
            for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file named by the install intent must hold every downloaded byte, 307200.
            assertEquals(300 * 1024, new File(install.getData().getPath()).length());
            assertEquals(100, ((ProgressBar) host.view("pb_update")).getProgress());

            // "not now" closes the screen
            Activity later = Robolectric.buildActivity(UpdateActivity.class, update.getIntent()).setup().get();
            later.findViewById(later.getResources().getIdentifier("tv_not_update", "id", later.getPackageName())).performClick();
            assertTrue(later.isFinishing());
        } finally {
            Application app = RuntimeEnvironment.getApplication(); // back to the version the device has
            // With the device's own versionName and empty content, later launches find nothing
            // newer to offer.
            StandInServer.publishUpdate("com.brarirex.qztx", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, "1", new byte[0]);
        }
    }
}
