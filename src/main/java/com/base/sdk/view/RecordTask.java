/*
 * Fetches one page of platform-coin records for the current user and game and passes it to
 * PtbRecordView. The page comes from owner.page when doInBackground runs, so it is the value set
 * just before execute().
 */
package com.base.sdk.view;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.domain.RechargeListResult;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;

public class RecordTask extends AsyncTask<Void, Void, RechargeListResult> {
    final PtbRecordView owner;

    public RecordTask(PtbRecordView ptbRecordView) {
        owner = ptbRecordView;
    }

    protected RechargeListResult fetchRecords(Void... param) {
        return  ApiClient.getInstance(owner.context)
                            .getRechargeList(SDKService.userInfo.username, SDKService.gameId,
                                    "ptb", owner.page, 5, "PTB");
    }

    protected void handleRecords(RechargeListResult result) {
        // A null result or any code other than 1 shows the server message, or a default message
        // when that is empty. In that case the list is left unchanged.
        if (result == null || result.getCode() != 1) {
            String msg = "服务器内部错误，请您联系客服";
            if (result != null
                    && !TextUtils.isEmpty(result.getMsg())) {
                msg = result.getMsg();
            }
            Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT)
                    .show();
        } else {
            owner.showRecords(result.getPage().getRows(), result.getPage().getTotal());
        }
        // Only the first load showed the loading dialog, so only then is it dismissed.
        if (!owner.isLoadMore) {
            try {
                DialogUtil.dismissLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPostExecute(result);
    }

    @Override
    protected RechargeListResult doInBackground(Void... params) {
        return fetchRecords(params);
    }

    @Override
    protected void onPostExecute(RechargeListResult result) {
        handleRecords(result);
    }
}
