/*
 * Callbacks for XListView's header and footer taps, each tagged with the registered id.
 */
package com.base.sdk.xlistview;

/**
 * XListView的下拉刷新/上拉加载监听, id为setXListViewListener时给的值
 */
public interface XListViewListener {
    void onRefresh(int id);

    void onLoadMore(int id);
}
