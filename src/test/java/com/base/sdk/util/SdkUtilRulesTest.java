/*
 * Pins utility rules to fixed values. StringCodec is checked under the key SDKManager installs,
 * including a round trip and a rejected input. The request sign is checked under two app keys. The
 * three ResourceUtil lookups must agree on a name and give 0 for an unknown one.
 */
package com.base.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.base.sdk.SDKService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilRulesTest {

    @Test
    public void codecRoundTripsWithTheSdkKeyAndRejectsUnwrappedText() {
        // the key SDKManager installs
        SDKService.codecKey = CommonUtils.toCharArraySafe("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ*!/+=#");
        // A fixed encoded form pinned as it is; it breaks if either the key or the codec changes.
        String wire = "x149_170_124_157_150_103_136_163_129_163_208_218_175_167_175_218_202_154_204_211_186_213_183_228_208_233_187_171_128_126y";
        assertEquals(wire, StringCodec.encode("{\"code\":1,\"msg\":\"ok\"}"));
        assertEquals("{\"code\":1,\"msg\":\"ok\"}", StringCodec.decode(wire));
        // Non-ASCII text survives the round trip.
        assertEquals("用户名", StringCodec.decode(StringCodec.encode("用户名")));
        // Input without the leading x that every encoded form starts with decodes to an empty
        // string rather than throwing.
        assertEquals("", StringCodec.decode("149_170y"));
    }

    @Test
    public void signIsMd5OfSortedPairsAndAppKey() throws Exception {
        // SDKService.appKey is static and goes into the sign, so it is set before each sign is
        // built.
        SDKService.appKey = "0";
        JSONObject json = new JSONObject("{\"username\":\"tester_01\",\"aid\":\"100\",\"device\":3,\"deviceinfo\":\"||android4.4\","
                + "\"gid\":\"1\",\"imeil\":\"860000000000001\",\"ip\":\"10.0.2.15\",\"password\":\"abc123\",\"sdkVersionName\":\"3.2\"}");
        // The expected digest fixes the sign of this JSON under app key 0.
        assertEquals("2dd5fb7b6fff564b272b6ee8f5e7fedc", CommonUtils.buildSignFromJson(json));
        SDKService.appKey = "1";
        // Changing only the app key must change the sign.
        assertNotEquals("2dd5fb7b6fff564b272b6ee8f5e7fedc", CommonUtils.buildSignFromJson(json));
    }

    @Test
    public void resourcesAreFoundByName() {
        Context context = RuntimeEnvironment.getApplication();
        int id = ResourceUtil.getResourceId(context, "string", "app_name");
        assertEquals("qztx", context.getString(id));
        // getIdentifier and getResId must return the same id as getResourceId.
        assertEquals(id, ResourceUtil.getIdentifier(context, "string", "app_name"));
        assertEquals(id, ResourceUtil.getResId(context, "string", "app_name"));
        // An unknown name gives 0 instead of throwing.
        assertEquals(0, ResourceUtil.getResourceId(context, "string", "no_such_name"));
    }
}
