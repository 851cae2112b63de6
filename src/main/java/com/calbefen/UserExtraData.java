/*
 * Mutable holder of the role and server details that a game reports through IUser.submitExtraData.
 * Unset fields stay null or 0, and each setter stores its value unchanged.
 */
package com.calbefen;

public class UserExtraData {
    /**
     * The kind of report as an int; no values are defined or checked here.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * A String here, unlike the int roleLevel in PayParams.
     */
    private String roleLevel;
    private String roleGendar;
    private String serverID;
    private String serverName;
    /**
     * An int with no range check; 0 is also what it reads when never set.
     */
    private int moneyNum;
    private String otherInfo;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleGendar() {
        return roleGendar;
    }

    public void setRoleGendar(String roleGendar) {
        this.roleGendar = roleGendar;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }
}
