/*
 * Holds one report of game role data, such as a role login, creation, level-up, recharge or order
 * creation, plus the code and message of submitting it. The same type is passed to both
 * submitSuccess and submitError of OnSubmitExtraDataListener, so code and msg carry the outcome
 * while the other fields carry the reported data. Every value is stored through a plain setter
 * with no validation, and most are strings, including level, gender, amount and ip.
 */
package com.base.sdk.domain;

public class SubmitExtraDataInfo
{
    /**
     * Leaves code at 0 and every other field null until setters run.
     */
    public SubmitExtraDataInfo(){

    }

    /**
     * Sets only the outcome; the role fields stay null, so toString on such an object prints null
     * for each of them.
     */
    public SubmitExtraDataInfo(int code,String msg){
        this.code = code;
        this.msg = msg;
    }

    private int code;

    private String msg;

    private String aid;//登录返回

    private int dataType;//1.角色登陆 2.角色创建 3.角色升级 4.充值 5.创建订单

    private String gid;//登录返回

    private String userID;

    private String roleID;

    private String roleName;

    private String roleLevel;

    private String roleGendar;//(1男0女)

    private String otherInfo;

    private String serverID;

    private String serverName;

    /**
     * The amount is kept as a string, so no numeric check or conversion happens here.
     */
    private String moneyNum;

    private String ip;

    private String imeil;//手机的唯一标识

    private String deviceinfo;//手机的唯一标识

    /**
     *用户唯一标识
     */
    public void setAid(String aid)
    {
        this.aid = aid;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     *1.角色登陆 2.角色创建 3.角色升级 4.充值 5.创建订单
     */
    public void setDataType(int dataType)
    {
        // Any int is accepted; values outside 1 to 5 are stored unchanged.
        this.dataType = dataType;
    }
    /**
     *游戏唯一标识
     */
    public void setGid(String gid)
    {
        this.gid = gid;
    }
    /**
     *用户ID
     */
    public void setUserID(String userID)
    {
        this.userID = userID;
    }
    /**
     *角色ID
     */
    public void setRoleID(String roleID)
    {
        this.roleID = roleID;
    }
    /**
     *角色名
     */
    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }
    /**
     *角色等级
     */
    public void setRoleLevel(String roleLevel)
    {
        this.roleLevel = roleLevel;
    }
    /**
     *角色性别(1男0女)
     */
    public void setRoleGendar(String roleGendar)
    {
        // Stored as given; the code does not check that it is 1 or 0.
        this.roleGendar = roleGendar;
    }
    /**
     *创角时间或登陆时间或充值时间
     */
    public void setOtherInfo(String otherInfo)
    {
        this.otherInfo = otherInfo;
    }
    /**
     *服务器ID
     */
    public void setServerID(String serverID)
    {
        this.serverID = serverID;
    }
    /**
     *服务器名
     */
    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }
    /**
     *充值金额
     */
    public void setMoneyNum(String moneyNum)
    {
        this.moneyNum = moneyNum;
    }
    /**
     *ip
     */
    public void setIp(String ip)
    {
        this.ip = ip;
    }

    /**
     * 设置code
     */
    public void setCode(int code)
    {
        this.code = code;
    }
    /**
     * 设置消息
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }




    /**
     *imeil
     */
    public void setImeil(String imeil)
    {
        this.imeil = imeil;
    }


    /**
     * deviceinfo
     * @param deviceinfo
     */
    public void setDeviceinfo(String deviceinfo) {
        this.deviceinfo = deviceinfo;
    }


    public String getAid()
    {
        return aid;
    }

    public int getDataType()
    {
        return dataType;
    }

    public String getGid()
    {
        return gid;
    }

    public String getUserID()
    {
        return userID;
    }

    public String getRoleID()
    {
        return roleID;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public String getRoleLevel()
    {
        return roleLevel;
    }

    public String getRoleGendar()
    {
        return roleGendar;
    }

    public String getOtherInfo()
    {
        return otherInfo;
    }

    public String getServerID()
    {
        return serverID;
    }

    public String getServerName()
    {
        return serverName;
    }

    public String getMoneyNum()
    {
        return moneyNum;
    }

    public String getIp()
    {
        return ip;
    }

    public String getImeil()
    {
        return imeil;
    }

    public String getDeviceinfo()
    {
        return deviceinfo;
    }

    @Override
    public String toString() {
        // Builds a log line that starts with msg and then lists every data field by name; code is
        // not included, and null fields print as null.
        return "上传 " + msg + " 上传数据  " + " aid=" + aid + ", dataType=" + dataType
                + ", gid=" + gid + ", userID=" + userID
                + ", roleID=" + roleID + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", roleGendar=" + roleGendar
                + ", otherInfo=" + otherInfo + ", serverID=" + serverID
                + ", serverName=" + serverName + ", moneyNum=" + moneyNum
                + ", ip=" + ip + ", imeil=" + imeil
                + ", deviceinfo=" + deviceinfo;
    }
}
