/* Stand-in for the Nox (BigNox/夜神) channel SDK, not the real one: a plain sign-in and billing stand-in that lets the project's code run. */
package com.telvovex.sdk.export.entity;

public class KSUserEntity {
    private String uid;
    private String userName;
    private String accessToken;

    public KSUserEntity(String uid, String userName, String accessToken) {
        this.uid = uid;
        this.userName = userName;
        this.accessToken = accessToken;
    }
}
