/*
 * The order id and extension from OrderRequest.createOrder; the constructor's extension argument
 * is stored as extensionParam.
 */
package com.calbefen.verify;

public class OrderInfo {
	private String orderId;
	private String extensionParam;

	public OrderInfo(String orderId, String extension) {
		this.orderId = orderId;
		this.extensionParam = extension;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getExtensionParam() {
		return extensionParam;
	}
}
