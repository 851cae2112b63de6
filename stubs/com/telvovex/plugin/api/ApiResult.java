/* Replacement for the Nox (BigNox/夜神) SDK's internal HTTP layer, not the real one: a small working version of what ApiTask uses. */
package com.telvovex.plugin.api;

import com.google.gson.Gson;

public class ApiResult<V> {
    private static final Gson GSON = new Gson();
    private int code;
    private V data;
    private String message;

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public V getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(String json, Class<V> clz) {
        this.data = GSON.fromJson(json, clz);
    }
}
