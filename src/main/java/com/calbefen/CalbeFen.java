/*
 * Central singleton between the game and the channel plugins. init stores the activity, loads
 * SDKParams through PluginFactory, and initialises the user, pay, channel and extension plugin
 * holders. Plugins report back through the on...Result methods. A channel login string is verified
 * on the server by AuthTask, and a token with code 4 is kept until LogoutTask clears it after a
 * logout. Lifecycle calls from the game go to one optional ActivityCallbackAdapter, and the
 * getters read fixed keys from the loaded params.
 */
package com.calbefen;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.calbefen.plugin.ChannelPluginHolder;
import com.calbefen.plugin.ConPay;
import com.calbefen.plugin.ConUser;
import com.calbefen.plugin.ExtPluginHolder;
import com.calbefen.verify.AuthRequest;
import com.calbefen.verify.LogoutRequest;
import com.calbefen.verify.TokenBean;

// The aggregator core: loads the configuration, makes the plugins and carries their results
public class CalbeFen {
    private static CalbeFen instance = null;
    private Activity context;
    private SDKParams sdkParams;
    private TokenBean uToken;
    private String sdkUserID;
    private String sdkUserName;
    /**
     * Only one callback is held; setting another one replaces the first.
     */
    private ActivityCallbackAdapter activityCallback;
    GetOrderIdListener getOrderIdListener;

    private CalbeFen() {
    }

    public static CalbeFen getInstance() {
        if (instance == null) {
            instance = new CalbeFen();
        }
        return instance;
    }

    public void init(Activity context) {
        this.context = context;
        // Params load before the plugins are initialised. The getters below read sdkParams, so
        // calling them before init throws NullPointerException.
        this.sdkParams = PluginFactory.getInstance().getSDKParams(context);
        ConUser.getInstance().init();
        ConPay.getInstance().init();
        ChannelPluginHolder.getInstance().init();
        ExtPluginHolder.getInstance().init();
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public String getAppID() {
        return sdkParams.getString("CALBEFEN_APPID");
    }

    public String getAppKey() {
        return sdkParams.getString("CALBEFEN_APPKEY");
    }

    public String getCurrChannel() {
        return sdkParams.getString("CALBEFEN_CHANNEL");
    }

    public String getSDKVersionCode() {
        return sdkParams.getString("CALBEFEN_SDK_VERSION_CODE");
    }

    public String getSDKVersionName() {
        return sdkParams.getString("CALBEFEN_SDK_VERSION_NAME");
    }

    public String getAggVersionName() {
        return sdkParams.getString("CALBEFEN_AGG_VERSION_NAME");
    }

    public String getAuthURL() {
        return sdkParams.getString("CALBEFEN_AUTH_URL");
    }

    public String getOrderIdURL() {
        return sdkParams.getString("CALBEFEN_ORDER_URL");
    }

    public String getLogoutURL() {
        return sdkParams.getString("CALBEFEN_LOGOUT_URL");
    }

    public TokenBean getUToken() {
        return uToken;
    }

    public void setSDKUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public void setSDKUserName(String sdkUserName) {
        this.sdkUserName = sdkUserName;
    }

    public void setGetOrderIdListener(GetOrderIdListener listener) {
        this.getOrderIdListener = listener;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void onInitResult(InitResult result) {
        Log.d("CalbeFen", "init result:" + result.getCode() + "," + result.getMsg());
    }

    // The channel login succeeded: verify it on the aggregator server
    public void onLoginResult(String result) {
        Log.d("CalbeFen", "channel login:" + result);
        // The verification request runs on an AsyncTask worker thread. Its result arrives later on
        // the main thread through the TokenBean overload.
        new AuthTask(this).execute(result);
    }

    public void onLoginResult(TokenBean token) {
        // Only code 4 is stored as the session token. Any other code is just logged and leaves an
        // earlier token in place.
        if (token.getCode() == 4) {
            this.uToken = token;
        }
        Log.d("CalbeFen", "login result:" + token.getCode() + "," + token.getMsg() + ",userID:" + token.getUserID());
    }

    public void onLogout(int code, String msg) {
        Log.d("CalbeFen", "logout result:" + code + "," + msg);
        // The server logout runs only for code 8 and only while a verified token exists, so a
        // logout without a prior successful login sends no request.
        if (code == 8 && uToken != null) {
            new LogoutTask(this).execute();
        }
    }

    public void onExit(int code, String msg) {
        Log.d("CalbeFen", "exit result:" + code + "," + msg);
        // 30: the channel has no exit screen, 31: the user confirmed it; the game ends
        if (code == 30 || code == 31) {
            // Finishing the stored activity ends the game; any other code leaves it running.
            context.finish();
        }
    }

    public void onPayResult(PayResult result) {
        Log.d("CalbeFen", "pay result:" + result.getCode() + "," + result.getMsg() + ",productId:" + result.getProductId());
    }

    public void onStart() {
        // The lifecycle methods below do nothing until a plugin registers a callback.
        if (activityCallback != null) activityCallback.onStart();
    }

    public void onRestart() {
        if (activityCallback != null) activityCallback.onRestart();
    }

    public void onResume() {
        if (activityCallback != null) activityCallback.onResume();
    }

    public void onPause() {
        if (activityCallback != null) activityCallback.onPause();
    }

    public void onStop() {
        if (activityCallback != null) activityCallback.onStop();
    }

    public void onDestroy() {
        if (activityCallback != null) activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (activityCallback != null) activityCallback.onWindowFocusChanged(hasFocus);
    }

    /**
     * Runs AuthRequest off the main thread with the channel login string as its single parameter,
     * then hands the TokenBean back on the main thread.
     */
    static final class AuthTask extends AsyncTask<String, Void, TokenBean> {

        final CalbeFen sdk;

        AuthTask(CalbeFen sdk) {
            super();
            this.sdk = sdk;
        }

        @Override
        protected TokenBean doInBackground(String... params) {
            // Only the first parameter is read; onLoginResult always passes exactly one.
            return AuthRequest.requestAuth(params[0]);
        }

        @Override
        protected void onPostExecute(TokenBean token) {
            super.onPostExecute(token);
            // Calls the TokenBean overload, not the String one, so no second verification starts.
            sdk.onLoginResult(token);
        }
    }

    /**
     * Runs the server logout off the main thread, then clears the stored token on the main thread.
     */
    static final class LogoutTask extends AsyncTask<Void, Void, Void> {

        final CalbeFen sdk;

        LogoutTask(CalbeFen sdk) {
            super();
            this.sdk = sdk;
        }

        @Override
        protected Void doInBackground(Void... params) {
            LogoutRequest.logout();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The token is cleared after the request returns, not when the logout starts.
            sdk.uToken = null;
        }
    }
}
