/*
 * Calls ApiClient directly against the platform server that StandInServer starts, without
 * launching the game. It covers registering, registering the same name again, logging in and a
 * wrong password. A second test checks the URL scheme chosen with test mode off.
 */
package com.base.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.base.sdk.SDKManager;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.domain.RequestBuilder;
import com.standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void registeredAccountLogsInAndWrongPasswordIsRefused() {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKManager.getInstance(activity, false);
        // Loading the meta again means the sign key comes from the manifest, whatever an earlier
        // test in this JVM set.
        CommonUtils.loadSdkMeta(activity);  // the sign key of the manifest, whatever an earlier test left
        ApiClient api = ApiClient.getInstance(activity);
        RequestBuilder account = new RequestBuilder();
        account.username = "tester_01";
        account.password = "abc123";

        // Each call rebuilds the parameters from the same RequestBuilder, so the register, the
        // repeated register and the login all send the same name and password.
        ApiResponse registered = api.register(account.buildLoginParams(activity).toString());
        // Code 1 is success; the platform's message is the assertion text, so a failure shows why.
        assertEquals(registered.msg, 1, registered.code);
        assertNotEquals(1, api.register(account.buildLoginParams(activity).toString()).code);
        ApiResponse login = api.login(account.buildLoginParams(activity).toString());
        assertEquals(login.msg, 1, login.code);
        // The login returns the id the register gave, so both calls reached the same account.
        assertEquals(registered.userId, login.userId);
        assertEquals("tester_01", login.userName);

        // Changing one character of the password is enough to get the wrong-password message.
        account.password = "abc124";
        ApiResponse refused = api.login(account.buildLoginParams(activity).toString());
        assertEquals("密码错误", refused.msg);
    }

    @Test
    public void outsideTestModeTheApiIsCalledOverHttps() {
        // SdkConfig.testMode is static and shared by every test in the JVM, so it is restored in
        // finally even when the assertion fails.
        boolean testMode = SdkConfig.testMode;
        SdkConfig.testMode = false;
        try {
            assertTrue(CommonUtils.buildApiUrl("/user/login/infoType/").startsWith("https://"));
        } finally {
            SdkConfig.testMode = testMode;
        }
    }
}
