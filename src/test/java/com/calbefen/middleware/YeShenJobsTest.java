/*
 * Drives the YeShen user and pay plugins end to end under Robolectric. setUp names the two plugin
 * classes and the nox channel through system properties, then launches the app through Host, so
 * the properties must be in place before the launch reads them. Each test calls ConUser, ConPay or
 * the game activity, lets background work finish through settle(), and reads the results from
 * ShadowLog entries tagged CalbeFen and NoxSDKPlatform. tearDown resets the static paid flag,
 * clears the properties and nulls the CalbeFen singleton's private token, so no test inherits
 * another's login.
 */
package com.calbefen.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.AsyncTask;
import android.os.Looper;

import com.brarirex.qztx.Host;
import com.calbefen.CalbeFen;
import com.calbefen.PayParams;
import com.calbefen.UserExtraData;
import com.calbefen.plugin.ConPay;
import com.calbefen.plugin.ConUser;
import com.calbefen.verify.TokenBean;
import com.telvovex.sdk.NoxSDKPlatform;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;

// The middleware jobs through the Nox channel: AppActivity started with the YeShen pair named (settings calbefen.<KEY>)
@RunWith(RobolectricTestRunner.class)
public class YeShenJobsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        // These must be set before Host.launch below; launching first would start AppActivity
        // without the YeShen pair.
        System.setProperty("calbefen.CALBEFEN_PLUGIN_1", "com.calbefen.middleware.YeShenUser");
        System.setProperty("calbefen.CALBEFEN_PLUGIN_2", "com.calbefen.middleware.YeShenPay");
        System.setProperty("calbefen.CALBEFEN_CHANNEL", "nox");
        host = Host.launch();
    }

    @After
    public void tearDown() throws Exception {
        // The paid flag is static, so it is reset here; otherwise a later pay in another test
        // would see the paid answer.
        NoxSDKPlatform.setPaid(false);
        System.clearProperty("calbefen.CALBEFEN_PLUGIN_1");
        System.clearProperty("calbefen.CALBEFEN_PLUGIN_2");
        System.clearProperty("calbefen.CALBEFEN_CHANNEL");
        // uToken is private and no shown method sets it to null, hence reflection on the
        // singleton.
        Field token = CalbeFen.class.getDeclaredField("uToken");
        token.setAccessible(true);
        token.set(CalbeFen.getInstance(), null);
    }

    @Test
    public void loginKeepsTheAggregatorTokenThenRoleAndLogoutReachNox() throws Exception {
        // Init already ran during the launch in setUp, so its log line is there before any call is
        // made.
        assertTrue(logs("CalbeFen").contains("init result:1,初始化成功"));
        ConUser.getInstance().login();
        // Login finishes on an AsyncTask and the main looper, so nothing can be read until
        // settle() returns.
        settle();
        TokenBean token = CalbeFen.getInstance().getUToken();
        // The message is the assertion text, so a failed login reports why. Code 4 is the success
        // code, the same code the test in PluginRulesTest gives a TokenBean marked as logged in.
        assertEquals(token.getMsg(), 4, token.getCode());
        assertTrue(token.getUsername().startsWith("nox_"));
        assertEquals("nox", token.getSdk());

        UserExtraData role = new UserExtraData();
        // dataType 2 is the case the test expects to reach Nox as noxCreateRole.
        role.setDataType(2);
        role.setRoleID("r1");
        role.setRoleName("tom");
        role.setRoleLevel("1");
        role.setRoleGendar("1");
        role.setServerID("1");
        role.setServerName("一区");
        ConUser.getInstance().submitExtraData(role);
        assertTrue(logs("NoxSDKPlatform").contains("noxCreateRole"));

        ConUser.getInstance().logout();
        settle();
        // Code 8 marks a finished logout, and the token is cleared along with it.
        assertTrue(logs("CalbeFen").contains("logout result:8,登出成功0"));
        assertNull(CalbeFen.getInstance().getUToken());
    }

    @Test
    public void payEndsUnpaidThenPaidWhenTheTestSetsIt() throws Exception {
        ConUser.getInstance().login();
        settle();
        ConPay.getInstance().pay(params());
        settle();
        // With the paid flag at its false default, the channel answers unpaid, giving code 11 with
        // no product id.
        assertEquals("pay result:11,errorMsg,productId:null", last(logs("CalbeFen")));

        // The login from the start of this test still holds, so the second pay needs no new login.
        NoxSDKPlatform.setPaid(true);
        ConPay.getInstance().pay(params());
        settle();
        assertEquals("pay result:10,consume success,productId:p1", last(logs("CalbeFen")));
    }

    @Test
    public void exitGivesThirtyAndTheGameFinishesItself() {
        host.game().exitGame();
        // The exit result is posted to the main looper, so the log line only appears after idling
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("exit result:30,渠道无退出", last(logs("CalbeFen")));
        assertTrue(host.game().isFinishing());
    }

    @Test
    public void lifecycleReachesNox() {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(host.game());
        instrumentation.callActivityOnDestroy(host.game()); // not finishing: BaseActivity does not end the process
        // noxResume comes from the launch in setUp; the exact list shows that pause and destroy
        // each reach Nox once, in call order.
        assertEquals("[noxResume, noxPause, noxDestroy]", logs("NoxSDKPlatform").toString());
    }

    // host.run(), again while an AsyncTask is still at work (the first aggregator call in a JVM outlasts run()'s quiet time)
    private void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The wait is capped at 10 s. After that, busy is false even if tasks are still active.
        long end = System.currentTimeMillis() + 10000;
        boolean busy;
        do {
            // busy is read before run(), so the loop always runs the host once more after the pool
            // is seen idle. Example: active, then idle gives run, run, and the loop exits.
            busy = pool.getActiveCount() > 0 && System.currentTimeMillis() < end;
            host.run();
        } while (busy);
    }

    private static PayParams params() {
        PayParams p = new PayParams();
        p.setProductId("p1");
        p.setProductName("元宝");
        p.setProductDesc("60元宝");
        p.setPrice(600);
        p.setServerId("1");
        p.setServerName("一区");
        p.setRoleId("r1");
        p.setRoleName("tom");
        p.setRoleLevel(10);
        p.setVip("1");
        return p;
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static String last(List<String> logs) {
        // An empty list throws IndexOutOfBoundsException, so every caller expects at least one log
        // entry.
        return logs.get(logs.size() - 1);
    }
}
