/*
 * A ListView with one tappable text row as its header and another as its footer. Tapping the
 * header asks the listener to refresh and tapping the footer asks it to load more, each passing
 * the id given at registration. A flag per row ignores repeat taps until the owner calls
 * stopRefresh or stopLoadMore, which also restore the labels.
 */
package com.base.sdk.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带刷新头和"查看更多"尾的列表, 点击头部刷新, 点击尾部加载下一页
 * (头部占第0行, 列表项从第1行开始)
 */
public class XListView extends ListView implements View.OnClickListener {
    private XListViewListener listener;
    private int listenerId;
    private TextView headerText;
    private TextView footerText;
    private boolean refreshing = false;
    private boolean loading = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createRow returns the TextView, so its parent LinearLayout is what gets added. Passing
        // false keeps both rows from being selectable as list items.
        headerText = createRow(context, "刷新");
        footerText = createRow(context, "查看更多");
        addHeaderView((View) headerText.getParent(), null, false);
        addFooterView((View) footerText.getParent(), null, false);
    }

    private TextView createRow(Context context, String text) {
        LinearLayout row = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // Padding is given in pixels, not dp.
        textView.setPadding(0, 20, 0, 20);
        textView.setOnClickListener(this);
        row.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public void setXListViewListener(XListViewListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    public void setPullRefreshEnable(boolean enable) {
        // Only the TextView is hidden; its wrapper row stays in the list.
        headerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        headerText.setText("刷新");
    }

    public void stopLoadMore() {
        loading = false;
        footerText.setText("查看更多");
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set change nothing, not even the labels.
        if (listener == null) {
            return;
        }
        if (v == headerText && !refreshing) {
            refreshing = true;
            headerText.setText("正在刷新...");
            listener.onRefresh(listenerId);
        } else if (v == footerText && !loading) {
            loading = true;
            footerText.setText("正在加载...");
            listener.onLoadMore(listenerId);
        }
    }
}
