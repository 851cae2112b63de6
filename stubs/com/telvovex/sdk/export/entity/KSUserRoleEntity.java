/* Stand-in for the Nox (BigNox/夜神) channel SDK, not the real one: a plain sign-in and billing stand-in that lets the project's code run. */
package com.telvovex.sdk.export.entity;

public class KSUserRoleEntity {
    private String serverName;
    private String serverId;
    private String roleId;
    private String roleName;
    private String gender;
    private long roleCreateTime;

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
