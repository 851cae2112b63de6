package com.calbefen.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.calbefen.CalbeFen;
import com.standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthRequestTest {

    @Test
    public void channelLoginIsVerifiedOnTheAggregatorAndForgedOneRefused() {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CalbeFen.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());

        TokenBean token = AuthRequest.requestAuth("{\"uid\":\"900001\",\"userName\":\"nox_900001\",\"accessToken\":\"a1b2c3\"}");
        assertEquals(token.getMsg(), 4, token.getCode());
        assertEquals("nox_900001", token.getUsername());
        assertFalse(token.getUserID().isEmpty() || token.getToken().isEmpty());

        assertEquals(5, AuthRequest.requestAuth("{\"userID\":\"100001\",\"token\":\"forged\"}").getCode());
    }
}
