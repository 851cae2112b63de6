/*
 * Checks that launching the game installs CrashHandler as the default uncaught exception handler.
 * An exception escaping a plain thread must then be shown as a toast, logged under the
 * CrashHandler tag and end in a process kill. A SecurityManager blocks System.exit while the
 * thread runs and is removed in finally, so later tests run without it.
 */
package com.base.sdk.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.base.sdk.util.CrashHandler;
import com.brarirex.qztx.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerJobTest {

    @Test
    public void uncaughtExceptionOnAThreadIsCaughtToastedAndLogged() throws Exception {
        Host.launch();
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        System.setSecurityManager(new SecurityManager() { // the handler ends the process: keep this JVM
            // Allowing every other permission lets the test remove this manager afterwards and
            // lets the handler run everything short of exiting.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here turns the handler's System.exit into an exception on the crashing
                // thread instead of stopping the test JVM.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("坏了");
            });
            crashing.start();
            // Waits at most 10000 ms for the handler to finish before its effects are checked.
            crashing.join(10000);
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals("很抱歉，程序异常", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").stream().anyMatch(l -> "坏了".equals(l.throwable.getMessage())));
        // ShadowProcess records the kill of this pid rather than performing it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
