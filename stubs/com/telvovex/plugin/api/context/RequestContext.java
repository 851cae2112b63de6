/* Replacement for the Nox (BigNox/夜神) SDK's internal HTTP layer, not the real one: a small working version of what ApiTask uses. */
package com.telvovex.plugin.api.context;

import android.content.Context;

import com.telvovex.plugin.entity.KSDeviceEntity;
import com.telvovex.sdk.export.entity.KSAppEntity;

public class RequestContext {
    private final Context context;
    private final KSAppEntity app;
    private final KSDeviceEntity device;

    public RequestContext(Context context, KSAppEntity app, KSDeviceEntity device) {
        this.context = context;
        this.app = app;
        this.device = device;
    }

    public Context getContext() {
        return context;
    }

    public KSAppEntity getApp() {
        return app;
    }

    public KSDeviceEntity getDevice() {
        return device;
    }
}
