/*
 * Calls AuthRequest.requestAuth directly against StandInServer after CalbeFen.init, with
 * READ_PHONE_STATE granted before init in each test. The first test sends a Nox-style login the
 * aggregator accepts, then a platform-style login carrying a token it rejects. The second test
 * removes the active network and expects a failure code, plus a toast once the main looper runs.
 */
package com.calbefen.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.calbefen.CalbeFen;
import com.standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AuthRequestTest {

    @Test
    public void channelLoginIsVerifiedOnTheAggregatorAndForgedOneRefused() {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CalbeFen.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());

        // There is no token field, so the aggregator takes the Nox branch: uid and accessToken are
        // required, and it issues its own userID and token.
        TokenBean token = AuthRequest.requestAuth("{\"uid\":\"900001\",\"userName\":\"nox_900001\",\"accessToken\":\"a1b2c3\"}");
        assertEquals(token.getMsg(), 4, token.getCode());
        assertEquals("nox_900001", token.getUsername());
        assertFalse(token.getUserID().isEmpty() || token.getToken().isEmpty());

        // A token field sends the login to the platform user check; that token does not match, so
        // the result is code 5.
        assertEquals(5, AuthRequest.requestAuth("{\"userID\":\"100001\",\"token\":\"forged\"}").getCode());
    }

    @Test
    public void withoutANetworkTheRequestReturnsAFailureAndTheUserIsTold() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CalbeFen.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection.
        shadowOf(network).setActiveNetworkInfo(null);

        // The request runs on its own thread and is awaited for up to 10 s. Its toast goes through
        // the main looper, which is only idled afterwards.
        Future<TokenBean> auth = Executors.newSingleThreadExecutor().submit(() -> AuthRequest.requestAuth("{\"uid\":\"900002\"}"));
        assertEquals(5, auth.get(10, TimeUnit.SECONDS).getCode());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接错误，请检查当前网络状态！", ShadowToast.getTextOfLatestToast());
    }
}
