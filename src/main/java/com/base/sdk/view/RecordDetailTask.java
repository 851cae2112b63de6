/*
 * Loads one record's detail off the UI thread and hands it to the RecordDetailView that created
 * it. doInBackground reads the view's orderId, recordId and source. onPostExecute runs on the UI
 * thread and either stores the order and calls fillViews or shows a toast.
 */
package com.base.sdk.view;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.sdk.domain.OrderResult;
import com.base.sdk.util.ApiClient;

/**
 * Background task that fetches the detail of a single transaction
 * record and hands the result to {@link com.base.sdk.view.RecordDetailView}.
 */
public class RecordDetailTask extends AsyncTask<Void, Void, OrderResult> {
	private int loadMode = 1;
	final RecordDetailView view;

	public RecordDetailTask(RecordDetailView view, int loadMode) {
		this.view = view;
		this.loadMode = loadMode;
	}

	@Override
	protected OrderResult doInBackground(Void... params) {
		// A null orderId is replaced with an empty string before the request, and that value is
		// written back to the view.
		if (view.orderId == null) {
			view.orderId = "";
		}
		return ApiClient.getInstance(view.context).getPayDetail(view.orderId,
				view.recordId, view.source);
	}

	@Override
	protected void onPostExecute(OrderResult result) {
		if (result != null && result.getCode() == 1) {
			view.orderInfo = result.getOrder();
			view.fillViews();
		} else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
			Toast.makeText(view.context, result.getMsg(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(view.context, "服务器内部错误，请您联系客服", Toast.LENGTH_SHORT)
					.show();
		}

		super.onPostExecute(result);
	}

}
