/*
 * Drives a paged list of records. The constructor sets the title from the intent's source, wires
 * the XListView with pull-to-load on and refresh off, and requests page 1. Each RecordListTask
 * appends rows to records and calls showRecords, while onLoadMore advances pageIndex. Tapping a
 * row opens RecordDetailsActivity with that record's trade number, id and source.
 */
package com.base.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.sdk.adapter.RecordAdapter;
import com.base.sdk.domain.RecordItem;
import com.base.sdk.ui.RecordDetailsActivity;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ResourceUtil;
import com.base.sdk.xlistview.XListView;
import com.base.sdk.xlistview.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the paginated transaction-record list screen. The title depends
 * on the source passed via the activity intent ("Charge", "PTB" or other).
 */
public class RecordListView extends BaseView implements AdapterView.OnItemClickListener,
		XListViewListener {
	private RelativeLayout rootLayout;
	private LinearLayout backLayout;
	private TextView titleText;
	private ImageView deleteIcon;
	private RelativeLayout deleteLayout;
	XListView listView;

	/**
	 * Page number of the latest request, starting at 1; RecordListTask rolls it back after a
	 * failed load.
	 */
	int pageIndex = 1;
	int pageSize = 5;
	/**
	 * Holds every row loaded so far across pages; the adapter is given this same list and
	 * onItemClick indexes into it.
	 */
	List records = new ArrayList();
	private List pending = new ArrayList();
	Context context;
	/**
	 * Set by onLoadMore; while it is true, no loading dialog is shown or dismissed.
	 */
	boolean loadingMore = false;
	/**
	 * Page type from the latest response; it is passed to the adapter only when the adapter is
	 * first created.
	 */
	String cursor;
	private RecordAdapter adapter;
	String source;

	public RecordListView(Context context) {
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootView = inflater.inflate(ResourceUtil.getResId(context, "layout", "basesdk_activity_record"), null);

		rootLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResId(context, "id", "rl_yxb"));
		((TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_yxb_back"))).setText("返回");
		titleText = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_yxb_title"));
		deleteIcon = (ImageView) rootView.findViewById(ResourceUtil.getResId(context, "id", "im_delete"));
		deleteLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResId(context, "id", "rl_delete_layout"));

		source = ((Activity) this.context).getIntent().getStringExtra("source");

		if(source.equals("Charge")) {
			titleText.setText("游戏充值记录");
		} else if ("PTB".equals(source)) {
			titleText.setText("余额充值记录");
		} else {
			titleText.setText("游戏币获取记录");
		}

		backLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(context, "id", "ll_yxb_back"));

		listView = (XListView) rootView.findViewById(ResourceUtil.getResId(context, "id", "lv_yxb_record"));
		listView.setXListViewListener(this, 0);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);

		loadRecords(pageIndex);
	}

	private void loadRecords(int page) {
		// The dialog is skipped if one is already showing or if this is a load-more request.
		if (!DialogUtil.isShowing() && !loadingMore) {
			DialogUtil.showLoading(context, "正在努力获取数据...");
		}
		new RecordListTask(this, page).execute();
	}

	public View getView() {
		return rootView;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		backLayout.setOnClickListener(clickListener);
		deleteIcon.setOnClickListener(clickListener);
	}

	public void showRecords(List items, int total, int index) {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Example with pageSize 5 and total 12: page 2 gives 10 < 12, so loading stays on; page 3
		// gives 15 >= 12, so it is turned off.
		if (index * pageSize >= total) { // total is the number of orders (RechargeListResult)
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}

		// The first successful page builds the adapter; later pages pass the grown list to
		// updateData.
		if (adapter == null) {
			adapter = new RecordAdapter(context, items, cursor);
			listView.setAdapter(adapter);
		} else {
			adapter.updateData(items);
		}
	}

	public View getRootLayout() {
		return rootLayout;
	}

	@Override
	public void onLoadMore(int pageSize) {
		loadingMore = true;
		pageIndex++;
		loadRecords(pageIndex);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onRefresh(int pageSize) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// List positions are treated as one past the records index, so position 1 opens
		// records[0].
		int index = position - 1;

		Intent intent = new Intent(context, RecordDetailsActivity.class);
		intent.putExtra("orderId", ((RecordItem) records.get(index)).getOutTradeNo());
		intent.putExtra("source", source);
		intent.putExtra("id", ((RecordItem) records.get(index)).getId());
		context.startActivity(intent);
	}
}
