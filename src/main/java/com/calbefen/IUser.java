/*
 * User plugin contract: login, logout, exit, extra data and capability checks.
 */
package com.calbefen;

public interface IUser {
    void login();

    void logout();

    void exit();

    void submitExtraData(UserExtraData data);

    boolean isSupportMethod(String methodName);
}
