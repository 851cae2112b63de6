/*
 * Item-click listener that NoticeRecordView reattaches to its notice list on every setRecords
 * call, holding a reference to that view.
 */
package com.base.sdk.view;

import android.view.View;
import android.widget.AdapterView;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {

	final NoticeRecordView owner;

	NoticeItemClickListener(NoticeRecordView view) {

		owner = view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

	}
}
