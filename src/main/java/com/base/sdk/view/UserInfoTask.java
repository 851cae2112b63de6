/*
 * Fetches user-center data on a background thread and applies it to a UserCenterView on the main
 * thread. On failure it shows a toast and disables the record, charge and account-setting views.
 * On success it fills in the avatar, name, balances and email label, and stores the email state on
 * the view. In both cases it then dismisses the shared progress dialog.
 */
package com.base.sdk.view;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.base.sdk.domain.ApiResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ImageOptions;

import java.text.DecimalFormat;

public class UserInfoTask extends AsyncTask<Void, Void, ApiResponse> {
    final UserCenterView view;

    public UserInfoTask(UserCenterView view) {
        super();
        this.view = view;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        // If getUserCenter throws, this fresh ApiResponse is returned instead. A null returned by
        // getUserCenter itself still reaches onPostExecute and is handled there.
        ApiResponse response = new ApiResponse();
        try {
            response = ApiClient.getInstance(view.context).getUserCenter();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }


    protected void onPostExecute(ApiResponse response) {
        if (response == null || response.code != 1) {
            String message;
            // Uses the server message when there is one, otherwise a fixed internal-error text.
            if (response == null || TextUtils.isEmpty(response.msg)) {
                message = "服务器内部错误，请您联系客服";
            } else {
                message = response.msg;
            }
            Toast.makeText(view.context, message,
                    Toast.LENGTH_SHORT).show();
            // The avatar, nickname icon, delete button and exit button stay enabled after a
            // failure.
            view.chargeButton.setEnabled(false);
            view.balanceRecordLayout.setEnabled(false);
            view.gameCoinRecordImage.setEnabled(false);
            view.changePasswordLayout.setEnabled(false);
            view.changeEmailLayout.setEnabled(false);
            view.gameRechargeRecordLayout.setEnabled(false);
        } else {
            view.editNicknameImage.setVisibility(View.VISIBLE);
            String avatar = response.url;
            if (TextUtils.isEmpty(avatar)) {
                // Passes an empty string rather than null as the image URI.
                avatar = "";
            }
            ImageLoader.getInstance().displayImage(avatar, view.avatarImage,
                    ImageOptions.createAvatarOptions(view.context));
            view.moneyFormat = new DecimalFormat("0.00");
            view.userNameText.setText(response.username);
            // Both amounts are in cents. For example, a money value of 12345 shows "余额：￥123.45",
            // while 0 takes the first branch and shows "余额：￥0" through integer concatenation.
            double moneyValue = response.money / 100.0;
            double yxbValue = response.yxbNum / 100.0;
            if (response.money == 0) {
                view.balanceText.setText("余额：￥" + response.money);
            } else {
                view.balanceText.setText("余额：￥" + view.moneyFormat.format(moneyValue));
            }
            if (response.yxbNum == 0) {
                view.gameCoinText.setText("游戏币：￥" + response.yxbNum);
            } else {
                view.gameCoinText.setText("游戏币：￥" + view.moneyFormat.format(yxbValue));
            }
            // An emailBind of 0 means no email is bound, so the label offers binding; any other
            // value offers changing it.
            if (response.emailBind == 0) {
                // 未绑定邮箱
                view.changeEmailText.setText("绑定邮箱");
            } else {
                view.changeEmailText.setText("修改邮箱");
            }
            // An earlier line made the edit icon visible; an usernameBind of 1 hides it again.
            if (response.usernameBind == 1) {
                // 昵称已修改
                view.editNicknameImage.setVisibility(View.GONE);
            }
            view.emailBound = response.emailBind;
            view.userEmail = response.email;
        }
        // Wrapped in a try so a failed dismiss does not skip the super call.
        try {
            DialogUtil.dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(response);
    }
}
