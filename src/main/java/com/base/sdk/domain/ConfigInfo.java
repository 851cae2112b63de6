/*
 * Mutable holder for device identity, user agent and login type settings.
 */
package com.base.sdk.domain;

public class ConfigInfo {
    public String imei;

    public String deviceInfo;

    public String userAgent = "aa";
    /**
     * 登录方式 默认登录
     */
    public int loginType = 2;
}
