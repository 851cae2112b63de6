/*
 * User adapter that starts YeShenSDK initialization with the constructing activity and CalbeFen's
 * SDK parameters. It forwards login, logout, exit and role submission to that singleton. Login
 * passes CalbeFen's context rather than the constructor's activity. isSupportMethod answers from a
 * fixed list of four method names.
 */
package com.calbefen.middleware;

import android.app.Activity;

import com.calbefen.CalbeFen;
import com.calbefen.ConUserAdapter;
import com.calbefen.UserExtraData;
import com.calbefen.utils.ArrayUtils;

public class YeShenUser extends ConUserAdapter {
    private String[] supportedMethods = new String[]{"login", "logout", "submitExtraData", "exit"};

    public YeShenUser(Activity context){
        YeShenSDK.getInstance().initSDK(context,CalbeFen.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        YeShenSDK.getInstance().login(CalbeFen.getInstance().getContext());
    }

    @Override
    public void logout() {
        YeShenSDK.getInstance().logout();
    }

    @Override
    public void exit() {
        YeShenSDK.getInstance().exit();
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        YeShenSDK.getInstance().submitExtendData(data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return ArrayUtils.contains(supportedMethods,methodName);
    }
}
