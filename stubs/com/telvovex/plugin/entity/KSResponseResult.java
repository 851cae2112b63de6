/* Replacement for the Nox (BigNox/夜神) SDK's internal HTTP layer, not the real one: a small working version of what ApiTask uses. */
package com.telvovex.plugin.entity;

/** The server's reply: errNum 0 = success, contentBody the answer entity's JSON. */
public class KSResponseResult {
    private int errNum;
    private String message;
    private String contentBody;

    public int getErrNum() {
        return errNum;
    }

    public String getMessage() {
        return message;
    }

    public String getContentBody() {
        return contentBody;
    }
}
