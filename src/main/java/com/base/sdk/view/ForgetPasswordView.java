/*
 * Password-reset-by-email form. On construction it inflates its layout, pre-fills the email field
 * from the login screen's account input and handles its own next-step button; the return-to-login
 * label and close icon get a listener from the caller. Tapping next checks the network, shows a
 * progress dialog and runs ForgetPasswordTask, which calls buildRequest for the signed body and
 * then showSuccess on a code 1 reply.
 */
package com.base.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.domain.RequestBuilder;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.NetworkImpl;
import com.base.sdk.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordView extends BaseView {
    private static int dialogHeight;
    private static int dialogWidth;
    /**
     * Taken from LoginView.current when the object is created; the constructor reads its
     * accountInput, so a login view must exist first.
     */
    private LoginView loginView = LoginView.current;
    Activity activity;
    private EditText emailInput;
    private TextView returnLoginLabel;
    private TextView nextStepButton;
    private RelativeLayout forgetPasswordRoot;
    private RelativeLayout contentLayout;
    private LinearLayout successLayout;
    private ImageView choseIcon;

    public ForgetPasswordView(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getResId(this.activity, "layout",
                "basesdk_activity_forget_password"), null);

        emailInput = (EditText) rootView.findViewById(ResourceUtil.getResId(this.activity, "id",
                "et_emali"));
        returnLoginLabel = (TextView) rootView.findViewById(ResourceUtil.getResId(this.activity, "id",
                "tv_return_login"));
        nextStepButton = (TextView) rootView.findViewById(ResourceUtil.getResId(this.activity, "id",
                "tv_next_step"));
        forgetPasswordRoot = (RelativeLayout) rootView.findViewById(ResourceUtil.getResId(this.activity, "id",
                "rl_forget_password"));
        contentLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResId(this.activity, "id",
                "rl_forget_password_content"));
        successLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(this.activity, "id", "ll_modify_success"));
        choseIcon = (ImageView) rootView.findViewById(ResourceUtil.getResId(this.activity, "id", "iv_chose_forget"));

        // The root layout's size comes from the static dialogWidth and dialogHeight fields, shared
        // by every instance.
        forgetPasswordRoot.getLayoutParams().width = dialogWidth;
        forgetPasswordRoot.getLayoutParams().height = dialogHeight;
        emailInput.setText(loginView.accountInput.getText().toString());
        nextStepButton.setOnClickListener(this);
    }

    /**
     * Hides the form and shows the success panel plus the close icon, whose click goes to the
     * caller's listener.
     */
    public void showSuccess() {
        contentLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        choseIcon.setVisibility(View.VISIBLE);
    }

    public void setClickListeners(View.OnClickListener listener) {
        returnLoginLabel.setOnClickListener(listener);
        choseIcon.setOnClickListener(listener);
    }

    public View getView() {
        return rootView;
    }

    public View getRootLayout() {
        return forgetPasswordRoot;
    }

    public JSONObject buildRequest() {
        JSONObject json = new JSONObject();
        String email = emailInput.getText().toString();
        RequestBuilder builder = new RequestBuilder();
        // Fills builder with the device details whose deviceInfo and imei fields are copied into
        // the request below.
        CommonUtils.fillPhoneInfo(this.activity, builder);
        try {
            json = new JSONObject();
            json.put("aid", SDKService.appId);
            json.put("deviceinfo", builder.deviceInfo);
            json.put("email", email);
            json.put("gid", SDKService.gameId);
            json.put("imeil", builder.imei);
            json.put("ip", CommonUtils.getIpAddress(this.activity));
            json.put("sdkVersionName", "3.2");
            // The sign is computed over the fields put so far, so it must stay the last entry; a
            // JSONException leaves a partly filled object that is still returned.
            json.put("sign", CommonUtils.buildSignFromJson(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void requestReset() {
        new ForgetPasswordTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        // Only the next-step button is matched; clicks from any other view are ignored.
        if (v.getId() == this.nextStepButton.getId()) {

            // Without a connection only a toast is shown and no progress dialog is opened;
            // ForgetPasswordTask dismisses the one shown below.
            if (!NetworkImpl.isNetWorkConneted(this.activity)) {
                Toast.makeText(this.activity, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
            } else {
                DialogUtil.showProgress(this.activity, "请稍等...");
                requestReset();
            }
        }
    }
}
