/* Stand-in for the Nox (BigNox/夜神) channel SDK, not the real one: a plain sign-in and billing stand-in that lets the project's code run. */
package com.telvovex.sdk;

import android.app.Activity;
import android.util.Log;

import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.entity.KSUserEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.export.listener.OnExitListener;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;

import java.util.UUID;

public class NoxSDKPlatform {
    private static final String TAG = "NoxSDKPlatform";
    private static NoxSDKPlatform instance;
    /** Consume answers unpaid unless a test sets this. */
    private static boolean paid = false;

    private KSAppEntity app;
    private KSUserEntity user;
    private int logins = 0;

    private NoxSDKPlatform() {
    }

    public static NoxSDKPlatform getInstance() {
        if (instance == null) {
            instance = new NoxSDKPlatform();
        }
        return instance;
    }

    /** Test hook: only a test's own call makes consume answer paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void init(KSAppEntity app, Activity activity, OnInitListener listener) {
        getInstance().app = app;
        listener.finish(new NoxEvent<KSAppEntity>(1005, "初始化成功", app));
    }

    // The channel's own logout screen would report here; the stand-in has none
    public void registerLogoutListener(OnLogoutListener listener) {
    }

    public void noxLogin(OnLoginListener listener) {
        logins++;
        String uid = String.valueOf(100000 + logins);
        user = new KSUserEntity(uid, "nox_" + uid, UUID.randomUUID().toString().replace("-", ""));
        listener.finish(new NoxEvent<KSUserEntity>(0, "登录成功", user));
    }

    public void noxLogout(OnLogoutListener listener) {
        KSUserEntity old = user;
        user = null;
        listener.finish(new NoxEvent<KSUserEntity>(0, "登出成功", old));
    }

    public void noxCreateRole(KSUserRoleEntity role, OnCreateRoleListener listener) {
        Log.d(TAG, "noxCreateRole");
        listener.finish(new NoxEvent<KSUserRoleEntity>(0, "创建角色成功", role));
    }

    public void noxConsume(KSConsumeEntity consume, OnConsumeListener listener) {
        if (paid) {
            listener.finish(new NoxEvent<KSConsumeEntity>(0, "支付成功", consume));
        } else {
            listener.finish(new NoxEvent<KSConsumeEntity>(1, "未支付", consume));
        }
    }

    public void noxExit(OnExitListener listener) {
        listener.finish(new NoxEvent<KSAppEntity>(4102, "渠道无退出", app));
    }

    public void noxResume() {
        Log.d(TAG, "noxResume");
    }

    public void noxPause() {
        Log.d(TAG, "noxPause");
    }

    public void noxDestroy() {
        Log.d(TAG, "noxDestroy");
    }
}
