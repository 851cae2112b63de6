/*
 * One notice entry built by NoticeResult.parse, which fills id, title and content through the
 * setters; owner keeps a link back to the result that created it.
 */
package com.base.sdk.domain;

public class NoticeItem {
    final NoticeResult owner;
    private int id;
    private String title;
    private String content;

    public NoticeItem(NoticeResult owner) {
        this.owner = owner;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
