/*
 * Pay plugin contract: pay takes PayParams, and isSupportMethod answers by method name.
 */
package com.calbefen;

public interface IPay {
    void pay(PayParams data);

    boolean isSupportMethod(String methodName);
}
