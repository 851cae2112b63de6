/*
 * Parses a notice list response into a status code, message and a list of NoticeItem objects. Call
 * parse first; on a fresh object code is 0 and msg and items are null.
 */
package com.base.sdk.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeResult {
    private int code;

    private String msg;

    /**
     * Raw list of NoticeItem; stays null until a parse sees code 1.
     */
    private List items;

    public int getCode() {
        return code;
    }

    // 定义接口回调数据
    //{"code":1,"msg":"", "data":[{"id":"1","title":"标题","content":"公告内容"}]}
    public void parse(JSONObject json) {
        try {
            code = json.isNull("code") ? 0 : json.getInt("code");
            msg = json.isNull("msg") ? "" : json.getString("msg");
            if (code == 1) {// 获取失败，code不为1
                JSONArray resultData = json.isNull("data") ? null : json.getJSONArray("data");
                items = new ArrayList();
                // A missing or JSON-null data key leaves items as an empty list, because the loop
                // condition checks resultData for null.
                for (int i = 0; resultData != null && i < resultData.length(); i++) {
                    JSONObject temp = resultData.getJSONObject(i);
                    NoticeItem item = new NoticeItem(this);
                    // getInt also accepts numeric strings, so an id sent as "1" becomes 1.
                    item.setId(temp.isNull("id") ? 0 : temp.getInt("id"));
                    item.setTitle(temp.isNull("title") ? "" : temp.getString("title"));
                    item.setContent(temp.isNull("content") ? "" : temp.getString("content"));
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            // A malformed field stops parsing, but fields and items assigned before it are kept.
            e.printStackTrace();
        }
    }

    public String getMsg() {
        return msg;
    }

    public List getItems() {
        return items;
    }
}
