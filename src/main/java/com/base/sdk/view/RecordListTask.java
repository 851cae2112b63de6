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
		return ApiClient.getInstance(owner.context).getRechargeList(
				SDKService.userInfo.username, SDKService.appId, "yxb", pageNum, owner.pageSize,
				owner.source);
	}

	@Override
	protected void onPostExecute(RechargeListResult po) {
		if (po != null && po.getCode() == 1) {

			owner.records.addAll(po.getPage().getRows());
			owner.cursor = po.getPage().getType();
			owner.showRecords(owner.records, po.getPage().getTotal(), pageNum);
		} else if (po != null && !TextUtils.isEmpty(po.getMsg())) {
			Toast.makeText(owner.context, po.getMsg(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(owner.context, "服务器内部错误，请您联系客服", Toast.LENGTH_SHORT)
					.show();
		}
		if (po == null || po.getCode() != 1) {
			// 这一页没有取到: 下次再取这一页, "查看更多"可以再点
			owner.pageIndex = pageNum - 1;
			owner.listView.stopLoadMore();
		}

		if (!owner.loadingMore) {
			try {
				DialogUtil.dismissLoading();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		super.onPostExecute(po);
	}
}
