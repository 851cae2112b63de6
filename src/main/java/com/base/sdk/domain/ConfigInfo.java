package com.base.sdk.domain;

public class ConfigInfo {
    public String appId;

    public String appKey;

    public String channelCode = "aa";
    /**
     * 登录方式 默认登录
     */
    public int loginType = 2;
}
