/* Replacement for the Nox (BigNox/夜神) SDK's internal HTTP layer, not the real one: a small working version of what ApiTask uses. */
package com.telvovex.plugin.api.request.response;

import com.google.gson.Gson;

/** code 0 = the server answered; body is its reply text. */
public class RawResponse {
    private final int code;
    private final String body;

    public RawResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    /** The body mapped to clz, or null when it is not such JSON. */
    public <E> E parse(Class<E> clz) {
        try {
            return new Gson().fromJson(body, clz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
