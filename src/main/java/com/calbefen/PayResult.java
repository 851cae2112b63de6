/*
 * Outcome of a payment. The two-argument constructor sets only the code and message and leaves the
 * product id, name and extension null, while the five-argument one fills all of them.
 */
package com.calbefen;

public class PayResult {
    private int code;
    private String msg;
    private String productId;
    private String productName;
    private String extension;

    public PayResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public PayResult(int code, String msg, String productId, String productName, String extension) {
        // Delegating keeps code and msg assignment in one constructor.
        this(code, msg);
        this.productId = productId;
        this.productName = productName;
        this.extension = extension;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getExtension() {
        return extension;
    }
}
