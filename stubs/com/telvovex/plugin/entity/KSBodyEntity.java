/* Replacement for the Nox (BigNox/夜神) SDK's internal HTTP layer, not the real one: a small working version of what ApiTask uses. */
package com.telvovex.plugin.entity;

import com.telvovex.sdk.export.entity.KSAppEntity;

/** The request body: app, device, version, sign method and the signed entity's JSON. */
public class KSBodyEntity {
    private int signMethod;
    private KSAppEntity app;
    private KSDeviceEntity device;
    private String version;
    private String contentBody;

    public void setSignMethod(int signMethod) {
        this.signMethod = signMethod;
    }

    public void setApp(KSAppEntity app) {
        this.app = app;
    }

    public void setDevice(KSDeviceEntity device) {
        this.device = device;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setContentBody(String contentBody) {
        this.contentBody = contentBody;
    }
}
