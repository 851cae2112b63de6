/* Replacement for the Nox (BigNox/夜神) SDK's internal HTTP layer, not the real one: a small working version of what ApiTask uses. */
package com.telvovex.plugin.api.callback;

public interface ResultCallback<V> {
    void onSuccess(V data);

    /** code: the transport's or the server's error number; message: the server's, or null. */
    void onFailure(int code, String message);
}
