/* Stand-in for the Nox (BigNox/夜神) channel SDK, not the real one: a plain sign-in and billing stand-in that lets the project's code run. */
package com.telvovex.sdk.export.entity;

public class KSConsumeEntity {
    private String goodsTitle;
    private String goodsDesc;
    private String goodsOrderId;
    /** amount in fen */
    private int orderCoin;
    private String notifyUrl;
    private String privateInfo;

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public void setOrderCoin(int orderCoin) {
        this.orderCoin = orderCoin;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPrivateInfo(String privateInfo) {
        this.privateInfo = privateInfo;
    }
}
