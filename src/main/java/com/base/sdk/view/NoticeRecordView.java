/*
 * Shows the notice list held in SDKService.noticeResult. The constructor inflates the layout,
 * finds the list and close button, and loads records once. A missing result or a code other than 1
 * only shows a toast and leaves the list without an adapter. Records go through setRecords, which
 * creates the NoticeAdapter on first use and afterwards hands it new data.
 */
package com.base.sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.adapter.NoticeAdapter;
import com.base.sdk.domain.NoticeResult;
import com.base.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeRecordView extends BaseView {

	private Context context;
	private RelativeLayout rl_notice_record;
	private ImageView iv_record_close;
	private ListView lv_notice_record;
	private NoticeResult noticeInfo;
	private int selectedPosition = -1;// 选中的位置
	private List noticeList = new ArrayList();
	private int page = 1;

	private boolean loading = false;

	private RelativeLayout wrapperLayout;
	private NoticeAdapter adapter;

	public NoticeRecordView(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootView = inflater.inflate(ResourceUtil.getResId(this.context, "layout",
				"basesdk_activity_notice_record"), null);
		rl_notice_record = (RelativeLayout) rootView.findViewById(ResourceUtil
				.getResId(this.context, "id", "rl_notice_record"));
		iv_record_close = (ImageView) rootView.findViewById(ResourceUtil.getResId(
				this.context, "id", "iv_record_close"));
		lv_notice_record = (ListView) rootView.findViewById(ResourceUtil.getResId(
				this.context, "id", "lv_notice_record"));
		// Looks up the same id as rl_notice_record, so getRootView returns that same layout.
		wrapperLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResId(
				context, "id", "rl_notice_record"));
		showRecords();
	}

	private void showRecords() {
		noticeInfo = SDKService.noticeResult;
		if (noticeInfo == null || noticeInfo.getCode() != 1) {
			String errorString = "服务器内部错误，请您联系客服";
			// The error text falls back to the fixed message when there is no result or its
			// message is empty.
			if (noticeInfo != null && !TextUtils.isEmpty(noticeInfo.getMsg())) {
				errorString = noticeInfo.getMsg();
			}

			Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show();
			return;
		}
		// Items are appended to the list; this runs only from the constructor, so the list starts
		// empty here.
		noticeList.addAll(noticeInfo.getItems());
		setRecords(noticeList);
	}

	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * The close button is handled by the caller's listener, not by this view.
	 */
	public void setClickListener(android.view.View.OnClickListener listener) {
		iv_record_close.setOnClickListener(listener);
	}

	public void setRecords(List records) {

		if (adapter == null) {
			adapter = new NoticeAdapter(this.context,
					records);
			lv_notice_record.setAdapter(adapter);
		} else {
			adapter.setData(records);
		}

		// A fresh listener replaces the previous one on every call.
		lv_notice_record
				.setOnItemClickListener(new NoticeItemClickListener(this));
	}


	public View getRootView() {
		return wrapperLayout;
	}
}
