/*
 * One order row from a recharge list, filled field by field by RechargeListResult.parse through
 * package-private access and read through getters that cover only some of the fields. Fields left
 * unset stay 0 or null, while parse writes 0 or an empty string for missing keys.
 */
package com.base.sdk.domain;

public class RecordItem {
    /**
     * Back reference to the result that parsed this row, set once in the constructor.
     */
    final RechargeListResult owner;
    int id;
    int money;
    int status;
    int amount;
    int yxb;
    int yxbNum;
    int isPay;
    int isCallback;
    int moneyState;
    int yxbState;
    /**
     * These are long because parse reads them with getLong.
     */
    long createTime;
    long updateTime;
    long cancelTime;
    long ip;
    String userName;
    String body;
    String friendUserName;
    String game;
    String registerAid;
    String outTradeNo;
    String imei;
    String serverName;
    String channelType;
    String payType;
    String title;
    String productName;
    String productDesc;
    String backUrl;
    String gid;
    String friendId;
    String roleId;
    String uid;
    String type;
    String callFunc;
    String note;

    public RecordItem(RechargeListResult owner) {
        this.owner = owner;
    }

    public String getGame() {
        return game;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    public int getYxbNum() {
        return yxbNum;
    }

    public String getProductName() {
        return productName;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
