/*
 * Feeds LoginTask results into a LoginView by hand, without any server, and checks what
 * AccountHistory keeps. Successful logins add or update accounts. A failed login clears the saved
 * password and the form's password field and shows the error layout. The next quick-login screen
 * then falls back to the form filled with the last account. Deleting an account removes its name
 * and password.
 */
package com.base.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.base.sdk.db.dao.AccountHistory;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.domain.LoginErrorMsg;
import com.base.sdk.domain.LogincallBack;
import com.base.sdk.domain.OnLoginListener;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountHistoryTest {
    /**
     * Each listener callback appends a token, so the order of successes and errors can be checked
     * with one string.
     */
    private final StringBuilder results = new StringBuilder();
    private final OnLoginListener listener = new OnLoginListener() {
        public void loginSuccess(LogincallBack temp) {
            results.append("ok;");
        }

        public void loginError(LoginErrorMsg loginErrorMsg) {
            results.append("error;");
        }
    };

    /**
     * The isShowQuikLogin extra on the activity's intent is the switch LoginView reads for quick
     * login.
     */
    private LoginView openLogin(boolean quickLogin) {
        Intent intent = new Intent().putExtra("isShowQuikLogin", quickLogin);
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        return new LoginView(activity, listener);
    }

    /**
     * Plays a login answer without a request: it sets what the form would have sent, builds an
     * ApiResponse with the given code, where 1 is success and anything else carries the
     * wrong-password message, and calls onPostExecute on the test thread.
     */
    private void answerLogin(LoginView holder, String user, String password, int code) {
        holder.requestBuilder.username = user;
        holder.requestBuilder.password = password;
        ApiResponse response = new ApiResponse();
        response.code = code;
        response.msg = code == 1 ? "" : "密码错误";
        response.userId = "100001";
        response.loginTime = 100;
        new LoginTask(holder, true).onPostExecute(response);
    }

    @Test
    public void loginsSaveAndReplaceAccountsAndAFailedLoginClearsThePassword() {
        LoginView holder = openLogin(false);
        answerLogin(holder, "tester_01", "abc123", 1);
        answerLogin(holder, "tester_02", "xyz789", 1);
        answerLogin(holder, "tester_01", "new456", 1);
        AccountHistory store = AccountHistory.getInstance(holder.hostActivity);
        // Three logins with two names leave two entries; the repeated tester_01 login updated its
        // password in place and kept its first position instead of adding a duplicate.
        assertEquals(Arrays.asList("tester_01", "tester_02"), store.getUsers());
        assertEquals("new456", store.getPassword("tester_01"));

        answerLogin(holder, "tester_01", "wrong", 0);
        // The failed login reached the listener as an error after the three successes.
        assertEquals("ok;ok;ok;error;", results.toString());
        // The account stays, but its saved password is dropped.
        assertNull(store.getPassword("tester_01"));
        assertEquals("", holder.passwordEdit.getText().toString());
        assertEquals(View.VISIBLE, holder.errorLayout.getVisibility());

        // no saved password: the next quick login shows the form with the last account instead
        LoginView next = openLogin(true);
        // Without a saved password the automatic-login panel stays hidden, even though quick login
        // was asked for.
        assertEquals(View.GONE, next.autoLoginLayout.getVisibility());
        assertEquals("tester_01", next.accountInput.getText().toString());

        store.deleteUser("tester_01");
        assertEquals(Arrays.asList("tester_02"), store.getUsers());
        // Deleting the account removes its password as well as its name.
        assertNull(store.getPassword("tester_01"));
    }
}
