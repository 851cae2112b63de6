/*
 * Requests one page of records in the background and merges it into RecordListView on the UI
 * thread. On success the rows are appended to owner.records, the page type becomes owner.cursor,
 * and showRecords redraws the running list. On failure a toast is shown and the owner's page
 * counter is rolled back.
 */
package com.base.sdk.view;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.domain.RechargeListResult;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;

/**
 * Background task that fetches a page of transaction records from
 * the server and passes the result to {@link RecordListView} for display.
 */
public class RecordListTask extends AsyncTask<Void, Void, RechargeListResult> {
	final RecordListView owner;
	private int pageNum = 1;

	public RecordListTask(RecordListView recordListView, int pageIndex) {
		owner = recordListView;
		pageNum = pageIndex;
	}

	@Override
	protected RechargeListResult doInBackground(Void... params) {
		// The literal yxb is always sent, along with the owner's pageSize and source, for the
		// logged-in username and app id.
		return ApiClient.getInstance(owner.context).getRechargeList(
				SDKService.userInfo.username, SDKService.appId, "yxb", pageNum, owner.pageSize,
				owner.source);
	}

	@Override
	protected void onPostExecute(RechargeListResult result) {
		if (result != null && result.getCode() == 1) {

			owner.records.addAll(result.getPage().getRows());
			owner.cursor = result.getPage().getType();
			owner.showRecords(owner.records, result.getPage().getTotal(), pageNum);
		} else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
			Toast.makeText(owner.context, result.getMsg(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(owner.context, "服务器内部错误，请您联系客服", Toast.LENGTH_SHORT)
					.show();
		}
		if (result == null || result.getCode() != 1) {
			// 这一页没有取到: 下次再取这一页, "查看更多"可以再点
			owner.pageIndex = pageNum - 1;
			// showRecords is skipped on failure, so the footer is reset here.
			owner.listView.stopLoadMore();
		}

		// Matches loadRecords, which shows the dialog only when not loading more.
		if (!owner.loadingMore) {
			try {
				DialogUtil.dismissLoading();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		super.onPostExecute(result);
	}
}
