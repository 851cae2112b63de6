/*
 * Shows the user's platform-coin records in a paged list that loads five rows per request. The
 * constructor inflates the layout, sets the titles, enables load-more only, and loads page 1. Each
 * RecordTask reads page and isLoadMore from this view and hands its rows back to showRecords.
 * onLoadMore advances page and loads again, and fetched rows are appended to one list that backs
 * the adapter.
 */
package com.base.sdk.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.sdk.adapter.RecordAdapter;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ResourceUtil;
import com.base.sdk.xlistview.XListView;
import com.base.sdk.xlistview.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class PtbRecordView extends BaseView implements XListViewListener {
    Context context;
    private ImageView closeImage;
    private LinearLayout backLayout;
    private ImageView iconImage;
    private TextView recordLabel;
    private TextView gameNameText;
    private TextView gameStoreText;
    private XListView listView;
    /**
     * This is the page number RecordTask sends; it starts at 1 and is only incremented.
     */
    int page = 1;
    private List records = new ArrayList();
    /**
     * It is set by the first load-more and read by loadRecords and RecordTask to skip the loading
     * dialog.
     */
    boolean isLoadMore = false;

    public PtbRecordView(Context context) {
        this.context = context;
        rootView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(
                        ResourceUtil.getResId(context, "layout",
                                "basesdk_activity_yxb_record"), null);
        ((TextView) rootView.findViewById(ResourceUtil.getResId(context, "id",
                "tv_yxb_back"))).setText("返回");
        ((TextView) rootView.findViewById(ResourceUtil.getResId(context, "id",
                "tv_yxb_title"))).setText("平台币记录");
        closeImage = (ImageView) rootView.findViewById(ResourceUtil.getResId(context,
                "id", "iv_yxb_close"));
        backLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(
                context, "id", "ll_yxb_back"));
        iconImage = (ImageView) rootView.findViewById(ResourceUtil.getResId(context,
                "id", "iv_yxb_icon"));

        recordLabel = (TextView) rootView.findViewById(ResourceUtil.getResId(context,
                "id", "tv_yxb_record"));
        recordLabel.setText("游戏币使用记录");
        // 字体添加下划线
        recordLabel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        recordLabel.getPaint().setAntiAlias(true);
        gameNameText = (TextView) rootView.findViewById(ResourceUtil.getResId(context,
                "id", "tv_game_name"));
        gameStoreText = (TextView) rootView.findViewById(ResourceUtil.getResId(context,
                "id", "tv_game_store"));

        listView = (XListView) rootView.findViewById(ResourceUtil.getResId(context,
                "id", "lv_yxb_record"));
        // Pull-to-refresh is off, so onRefresh stays empty and only onLoadMore triggers further
        // requests.
        listView.setXListViewListener(this,0);
        listView.setPullLoadEnable( true);
        listView.setPullRefreshEnable( false);
        loadRecords(page);
    }

    private void loadRecords(int page) {
        //加载数据，首次加载时显示默认加载数据，上拉加载更多时不显示
        if (!DialogUtil.isShowing() && !isLoadMore){
            DialogUtil.showLoading(context, "正在努力获取数据...");
        }
        new RecordTask(this).execute();
    }

    private RecordAdapter adapter;

    void showRecords(List rows, int total) {
        records.addAll(rows);
        listView.stopLoadMore();
        // Load-more stays on while the pages fetched so far cover fewer than total rows. With
        // total 12, page 2 gives 10 < 12 and stays enabled, while page 3 gives 15 < 12, which is
        // false, and turns it off. The 5 must match the page size RecordTask requests.
        listView.setPullLoadEnable(page * 5 < total);
        // The adapter is created on the first result and later given the same, grown list.
        if (adapter == null) {
            adapter = new RecordAdapter(context, records, null);
            listView.setAdapter(adapter);
        } else {
            adapter.updateData(records);
        }
    }

    public View getView() {
        return rootView;
    }

    public void setClickListeners(View.OnClickListener listener) {
        closeImage.setOnClickListener(listener);
        backLayout.setOnClickListener(listener);
        recordLabel.setOnClickListener(listener);
    }


    @Override
    public void onLoadMore(int i) {
        isLoadMore =true;
        page ++;
        loadRecords(page);
    }

    @Override
    public void onRefresh(int i) {
    }

    @Override
    public void onClick(View view) {
    }
}
