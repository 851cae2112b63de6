/*
 * Callback contract reporting whether an exit succeeded, failed or was cancelled.
 */
package com.base.sdk.domain;

public interface OnExitListener {

    /**
     * 退出成功后回调
     *
     */
    void exitSuccess();

    /**
     * 获取退出结果遇到错误后回调
     */
    void exitError();
    /**
     * 取消退出后回调
     */
    void exitCancel();
}
