package com.base.sdk.domain;

/**
 * A logout click also arrives through loginError, so not every call is a failure.
 */
public interface OnLoginListener {
    /**
     * 登录成功后回调
     *
     * @param loginInfo
     */
    public void loginSuccess(LogincallBack loginInfo);

    /**
     * 点登录出现异常或者点击登出后回调
     * @param loginErrorMsg
     */
    public void loginError(LoginErrorMsg loginErrorMsg);
}
