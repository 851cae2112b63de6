/*
 * Feeds a ListView with notice rows. Each list element must be a NoticeItem, whose title and
 * content go into a row inflated by resource name. setData swaps in the caller's list by reference
 * and triggers a redraw.
 */
package com.base.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.sdk.domain.NoticeItem;
import com.base.sdk.util.ResourceUtil;

import java.util.List;

/**
 * 公告列表
 */
public class NoticeAdapter extends BaseAdapter {
    private Context context;
    private List list;

    public NoticeAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused by the ListView through convertView. Each call
        // still sets both texts, so a recycled row never shows an old notice.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    ResourceUtil.getResId(context, "layout", "basesdk_notice_record_item"), parent, false);
        }
        NoticeItem item = (NoticeItem) list.get(position);
        ((TextView) convertView.findViewById(ResourceUtil.getResId(context, "id", "tv_notice_title")))
                .setText(item.getTitle());
        ((TextView) convertView.findViewById(ResourceUtil.getResId(context, "id", "tv_notice_content")))
                .setText(item.getContent());
        return convertView;
    }
}
