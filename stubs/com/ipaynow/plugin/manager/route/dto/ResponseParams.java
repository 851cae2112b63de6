/* Billing stand-in for the ipaynow SDK's pay result, not the real one: the fields NowPayActivity reads. */
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String errorCode;
    public String respMsg;
}
