/*
 * Parses a recharge order list response into a status code, message and an OrderPage of RecordItem
 * rows. Only a code of 1 builds the page; any other code leaves page untouched, so on a fresh
 * object it stays null and callers must check getCode or null before using getPage. Each row field
 * that is missing or JSON null falls back to 0 or an empty string. A JSONException is caught and
 * printed, keeping whatever was assigned before it.
 */
package com.base.sdk.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeListResult {
    private int code;

    private String msg;

    /**
     * Null until a parse with code 1 gets far enough to create it.
     */
    private OrderPage page;
    //{"code":1,"msg":"", "data":{"total":订单总数,"type":"orderlist","rows":[itemsOrder,itemsOrder,itemsOrder.......]}}

    public int getCode() {
        return code;
    }

    // 定义接口回调数据
    //{"code":1,"msg":"", "data":{"total":订单总数,"type":"orderlist","rows":[itemsOrder,itemsOrder,itemsOrder.......]}}
    public void parse(JSONObject json, final String tradeNo) {
        try {
            // Example: {"code":0,"msg":"x"} gives code 0 and msg "x" and skips the rest, so
            // getPage stays null.
            code = json.isNull("code") ? 0 : json.getInt("code");
            msg = json.isNull("msg") ? "" : json.getString("msg");
            if (code == 1) {// 获取失败，code不为1
                // getJSONObject throws when data is missing or not an object, so the exception
                // handler ends parsing in that case and page is never created.
                JSONObject data = json.getJSONObject("data");
                if (data != null) {// 订单不存在
                    // The page exists from here on, so a failure reading rows below still leaves a
                    // page with total and type set and an empty row list from the OrderPage
                    // constructor.
                    page = new OrderPage(this);
                    page.total = data.isNull("total") ? 0 : data.getInt("total");
                    page.type = data.isNull("type") ? "" : data.getString("type");
                    // rows is required; unlike the scalar fields it has no isNull fallback.
                    JSONArray rows = data.getJSONArray("rows");
                    // Replaces the constructor's list with a fresh one before rows are appended.
                    page.rows = new ArrayList();
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject t = rows.getJSONObject(i);
                        // Each row becomes a RecordItem whose fields are written directly; JSON
                        // keys map as they stand, for example fuid to friendId, uername to
                        // userName, imeil to imei and cancle_time to cancelTime.
                        RecordItem item = new RecordItem(this);
                        item.outTradeNo = t.isNull("out_trade_no") ? "" : t.getString("out_trade_no");
                        item.id = t.isNull("id") ? 0 : t.getInt("id");
                        item.money = t.isNull("money") ? 0 : t.getInt("money");
                        item.amount = t.isNull("amount") ? 0 : t.getInt("amount");
                        item.yxb = t.isNull("yxb") ? 0 : t.getInt("yxb");
                        item.yxbNum = t.isNull("yxb_num") ? 0 : t.getInt("yxb_num");
                        item.isPay = t.isNull("is_pay") ? 0 : t.getInt("is_pay");
                        item.isCallback = t.isNull("is_callback") ? 0 : t.getInt("is_callback");
                        item.status = t.isNull("status") ? 0 : t.getInt("status");
                        item.moneyState = t.isNull("money_state") ? 0 : t.getInt("money_state");
                        item.yxbState = t.isNull("yxb_state") ? 0 : t.getInt("yxb_state");
                        item.gid = t.isNull("gid") ? "" : t.getString("gid");
                        item.friendId = t.isNull("fuid") ? "" : t.getString("fuid");
                        item.roleId = t.isNull("roleid") ? "" : t.getString("roleid");
                        item.registerAid = t.isNull("register_aid") ? "" : t.getString("register_aid");
                        item.uid = t.isNull("uid") ? "" : t.getString("uid");
                        item.type = t.isNull("type") ? "" : t.getString("type");
                        item.userName = t.isNull("uername") ? "" : t.getString("uername");
                        item.callFunc = t.isNull("callfunc") ? "" : t.getString("callfunc");
                        item.note = t.isNull("note") ? "" : t.getString("note");
                        item.friendUserName = t.isNull("fusername") ? "" : t.getString("fusername");
                        item.imei = t.isNull("imeil") ? "" : t.getString("imeil");
                        item.serverName = t.isNull("server_name") ? "" : t.getString("server_name");
                        item.channelType = t.isNull("channel_type") ? "" : t.getString("channel_type");
                        item.payType = t.isNull("pay_type") ? "" : t.getString("pay_type");
                        item.title = t.isNull("title") ? "" : t.getString("title");
                        item.productName = t.isNull("productname") ? "" : t.getString("productname");
                        item.productDesc = t.isNull("productdesc") ? "" : t.getString("productdesc");
                        item.body = t.isNull("body") ? "" : t.getString("body");
                        item.backUrl = t.isNull("backurl") ? "" : t.getString("backurl");
                        item.game = t.isNull("game") ? "" : t.getString("game");
                        // Time fields and ip are read with getLong, so values beyond int range
                        // fit; a non-numeric value in any row throws, keeping earlier rows and
                        // dropping that row and all later ones.
                        item.createTime = t.isNull("create_time") ? 0 : t.getLong("create_time");
                        item.updateTime = t.isNull("update_time") ? 0 : t.getLong("update_time");
                        item.cancelTime = t.isNull("cancle_time") ? 0 : t.getLong("cancle_time");
                        item.ip = t.isNull("ip") ? 0 : t.getLong("ip");
                        page.rows.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getMsg() {
        return msg;
    }

    public OrderPage getPage() {
        return page;
    }
}
