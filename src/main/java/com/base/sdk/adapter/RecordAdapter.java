/*
 * Shows recharge records in a ListView. Each element must be a RecordItem, rendered as a title, an
 * amount in yuan, a formatted time and a success or failure label. updateData replaces the list by
 * reference and redraws.
 */
package com.base.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.sdk.domain.RecordItem;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.ResourceUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 充值记录列表
 */
public class RecordAdapter extends BaseAdapter {
    private Context context;
    private List list;
    /**
     * Always two decimals, so an amount of 150 is shown as 1.50.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    public RecordAdapter(Context context, List list, String cursor) {
        this.context = context;
        this.list = list;
    }

    public void updateData(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        // A reused convertView keeps its old texts, so every field below is set again on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    ResourceUtil.getResId(context, "layout", "basesdk_record_item"), parent, false);
        }
        // The title falls back to the product name when it is empty. The amount is in hundredths,
        // e.g. 1999 / 100 gives 19.99元. Status 1 reads as success and every other value as
        // failure.
        RecordItem item = (RecordItem) list.get(position);
        ((TextView) convertView.findViewById(ResourceUtil.getResId(context, "id", "tv_charge_number")))
                .setText(TextUtils.isEmpty(item.getTitle()) ? item.getProductName() : item.getTitle());
        ((TextView) convertView.findViewById(ResourceUtil.getResId(context, "id", "tv_charge_number_values")))
                .setText(moneyFormat.format(item.getAmount() / 100D) + "元");
        ((TextView) convertView.findViewById(ResourceUtil.getResId(context, "id", "tv_time")))
                .setText(CommonUtils.formatTimestamp(item.getCreateTime(), CommonUtils.dateFormat));
        ((TextView) convertView.findViewById(ResourceUtil.getResId(context, "id", "tv_state")))
                .setText(item.getStatus() == 1 ? "成功" : "失败");
        return convertView;
    }
}
