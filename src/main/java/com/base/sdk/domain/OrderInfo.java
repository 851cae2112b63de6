/*
 * Carries one order's details as package-private fields that OrderResult.parse fills directly,
 * with read-only getters for callers outside the package.
 */
package com.base.sdk.domain;

public class OrderInfo {
	/**
	 * Back-reference to the OrderResult that created this order; it is fixed at construction.
	 */
	final OrderResult owner;
	int id;
	String outTradeNo;
	int money;
	String title;
	String payType;
	String body;
	long createTime;
	long updateTime;
	int status;
	String note;
	String gid;
	String userId;
	int yxbNum;
	String game;
	int moneyStatus;
	int yxbStatus;
	int amount;
	String productName;
	String productDesc;
	/**
	 * Every other field stays at its default until OrderResult.parse assigns it.
	 */
	public OrderInfo(OrderResult orderResult) {
		this.owner = orderResult;
	}
	public String getProductDesc() {
		return productDesc;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public String getProductName() {
		return productName;
	}
	public int getAmount() {
		return amount;
	}
	public int getMoneyStatus() {
		return moneyStatus;
	}
	public int getYxbStatus() {
		return yxbStatus;
	}
	public String getGame() {
		return game;
	}
	public int getYxbNum() {
		return yxbNum;
	}
	public String getTitle() {
		return title;
	}
	public int getMoney() {
		return money;
	}
	public String getPayType() {
		return payType;
	}
	public long getCreateTime() {
		return createTime;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public int getStatus() {
		return status;
	}
}
