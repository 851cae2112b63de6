/* Stand-in for the Nox (BigNox/夜神) channel SDK, not the real one: a plain sign-in and billing stand-in that lets the project's code run. */
package com.telvovex.sdk.export.entity;

public class KSAppEntity {
    private String appId;
    private String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
