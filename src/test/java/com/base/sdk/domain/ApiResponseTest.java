/*
 * Robolectric tests that feed JSON to ApiResponse's parsers and read its public fields.
 */
package com.base.sdk.domain;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {

    @Test
    public void loginAnswerGivesUserTokenAndMailStateFromEscapedExtension() throws Exception {
        ApiResponse response = new ApiResponse();
        // In Java source, each \\\\\\\" becomes \\\" in the JSON text, so the extension string
        // keeps backslashes, as in {\"email_bind\":1}. The emailBind assertion shows parseLogin
        // still reads 1 from it.
        response.parseLogin(new JSONObject("{\"code\":1,\"msg\":\"ok\",\"data\":{\"userID\":\"7\",\"userName\":\"tom\","
                + "\"gid\":\"3\",\"token\":\"t1\",\"loginTime\":99,\"extension\":\"{\\\\\\\"email_bind\\\\\\\":1}\"}}"));
        assertEquals(1, response.code);
        assertEquals("tom", response.userName);
        assertEquals("t1", response.token);
        assertEquals(99L, response.loginTime);
        assertEquals(1, response.emailBind);
    }

    @Test
    public void missingUserCentreDataClearsBalances() throws Exception {
        ApiResponse response = new ApiResponse();
        // Set beforehand so the assertion proves parsing resets the balance instead of leaving the
        // old 5.
        response.money = 5;
        response.parseUserInfo(new JSONObject("{\"code\":0,\"msg\":\"no\"}"));
        assertEquals(0, response.money);
        // Missing data leaves email as an empty string, not null.
        assertEquals("", response.email);
    }
}
