/*
 * User adapter that starts JsBaseSDK initialization with CalbeFen's SDK parameters as soon as it
 * is constructed. It forwards login, logout, role-data submission and exit to that singleton.
 * isSupportMethod answers from a fixed list of those four method names.
 */
package com.calbefen.middleware;

import android.app.Activity;

import com.calbefen.CalbeFen;
import com.calbefen.ConUserAdapter;
import com.calbefen.UserExtraData;
import com.calbefen.utils.ArrayUtils;

public class JsBaseUser extends ConUserAdapter {
    private String[] supportedMethods = new String[]{"login", "logout", "submitExtraData", "exit"};

    public JsBaseUser(Activity context){
        JsBaseSDK.getInstance().initSDK(CalbeFen.getInstance().getSDKParams());
    }

    public void exit(){
        JsBaseSDK.getInstance().exit();
    }

    public boolean isSupportMethod(String methodName){
        return ArrayUtils.contains(supportedMethods,methodName);
    }
    public void login(){
        JsBaseSDK.getInstance().login();
    }
    public void logout(){
        JsBaseSDK.getInstance().logout();
    }
    public void submitExtraData(UserExtraData data){
        JsBaseSDK.getInstance().submitExtendData(data);
    }
}
