/*
 * Builds the account registration screen. It validates the name and password, then starts
 * RegisterTask, and it can swap the form for the user agreement, which AgreementTask loads. The
 * constructor inflates the layout, builds a RequestBuilder with device info, and opens the config
 * and bind_config preferences. It routes most clicks to its own onClick; only the login link goes
 * to the host's listener. An error prompt replaces the agreement row and is hidden after two
 * seconds by ErrorHideRunnable, or sooner when an input field is clicked.
 */
package com.base.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.sdk.SDKService;
import com.base.sdk.domain.OnLoginListener;
import com.base.sdk.domain.RequestBuilder;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ResourceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterView extends BaseView {
    /**
     * It is package-private so AgreementTask can set the loaded text.
     */
    TextView agreementContentText;
    /**
     * Holds the device info and, after validation, the entered name and password. RegisterTask
     * sends it and then stores it as SDKService.userInfo.
     */
    RequestBuilder request;
    private CheckBox agreeCheckBox;
    private ImageButton passwordToggle;
    private EditText usernameInput;
    private TextView loginLink;
    private EditText passwordInput;
    private TextView registerButton;
    private TextView agreementLink;
    private TextView returnRegisterLink;

    private TextView errorText;

    private LinearLayout registerFrame;
    private LinearLayout agreementContent;
    /**
     * It is package-private so ErrorHideRunnable can toggle it together with userAgreement.
     */
    LinearLayout errorPrompt;
    LinearLayout userAgreement;
    private TextView titleText;
    private RelativeLayout registerLayout;
    /**
     * RegisterTask fills these after a successful registration.
     */
    String username;
    String password;
    SharedPreferences configPrefs;
    /**
     * These are the bind_config preferences, where RegisterTask stores login times by user id.
     */
    SharedPreferences bindPrefs;
    /**
     * It is static and overwritten by each new RegisterView; AgreementTask and RegisterTask read
     * it.
     */
    public static Activity activity;
    static OnLoginListener loginListener;

    public RegisterView(Activity activity, final OnLoginListener listener) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.loginListener = listener;
        rootView = inflater.inflate(ResourceUtil.getResId(activity,
                "layout", "basesdk_activity_register"), null);
        // initRequest uses the static activity, so it runs after that field is assigned.
        initRequest();
        registerLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "rl_register"));
        errorPrompt = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "ll_error_prompt"));
        registerFrame = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(this.activity,
                "id", "ll_register_frame"));

        userAgreement = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(this.activity,
                "id", "ll_user_agreement"));
        agreementContent = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(this.activity,
                "id", "ll_agreement_content"));
        errorText = (TextView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "tv_register_error"));
        passwordToggle = (ImageButton) rootView.findViewById(ResourceUtil.getResId(this.activity,
                "id", "ib_see_register_password"));
        loginLink = (TextView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "tv_userregister_login"));
        registerButton = (TextView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "tv_userregister_register"));
        agreementLink = (TextView) rootView.findViewById(ResourceUtil.getResId(this.activity,
                "id", "tv_agreement"));
        returnRegisterLink = (TextView) rootView.findViewById(ResourceUtil.getResId(this.activity,
                "id", "tv_return_register"));

        agreementContentText = (TextView) rootView.findViewById(ResourceUtil.getResId(this.activity,
                "id", "tv_agreement_content"));

        titleText = (TextView) rootView.findViewById(ResourceUtil.getResId(this.activity,
                "id", "tv_register_title"));

        usernameInput = (EditText) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "et_username"));
        passwordInput = (EditText) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "et_pwd"));
        configPrefs = this.activity.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        bindPrefs = this.activity.getSharedPreferences(
                "bind_config", Context.MODE_PRIVATE);
        agreeCheckBox = (CheckBox) rootView.findViewById(ResourceUtil.getResId(this.activity,
                "id", "cbox_agree"));

        // Every listener here is this view, so onClick tells the clicks apart by view id.
        registerButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        returnRegisterLink.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        usernameInput.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
    }
    private void initRequest() {
        request = new RequestBuilder();
        // Device fields are filled once here; onClick adds the name and password later.
        CommonUtils.fillPhoneInfo(activity, request);
        request.reserved = SDKService.appId;
    }
    public View getView() {
        return rootView;
    }

    public void setClickListeners(View.OnClickListener listener) {
        loginLink.setOnClickListener(listener);
    }

    public View getRegisterLayout() {
        return registerLayout;
    }

    public void showErrorPrompt() {
        // The hide is scheduled only while the prompt is showing. The Handler is bound to the
        // calling thread, which is the UI thread for click handling.
        if (errorPrompt.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new ErrorHideRunnable(this), 2000);
        }
    }

    public JSONObject buildAgreementParams() {
        JSONObject params = new JSONObject();
        try {
            params = new JSONObject();
            params.put("aid", SDKService.appId);
            params.put("device", request.deviceType);
            params.put("deviceinfo", request.deviceInfo);
            params.put("gid", SDKService.gameId);
            params.put("imeil", request.imei);
            params.put("ip", CommonUtils.getIpAddress(activity));
            params.put("sdkVersionName", "3.2");
            // The sign covers every key put before it, so it has to stay last. Unlike PayFailView,
            // this method reads device fields from this view's own request.
            params.put("sign",CommonUtils.buildSignFromJson(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void requestAgreement() {
        new AgreementTask(this).execute();
    }

    @Override
    public void onClick(View view) {
        // The checks below are separate ifs, not else-ifs, so each one is tested on every click.
        if (view.getId() == ResourceUtil.getResId(activity,
                "id", "tv_userregister_register")) {
            String name = usernameInput.getText().toString().trim();
            String pwd = passwordInput.getText().toString().trim();
            // Checks run in this order: empty name, name format, empty password, then password
            // format. The first failure shows its message, schedules the hide and returns without
            // sending a request.
            if (TextUtils.isEmpty(name)) {
                errorPrompt.setVisibility(View.VISIBLE);
                userAgreement.setVisibility(View.GONE);
                errorText.setText("请输入账号/密码后完成注册");
                showErrorPrompt();
                return;
            }
            // Names are 1 to 32 letters, digits or underscores. For example, user_01 passes, while
            // user-01 and names longer than 32 fail.
            Pattern nameP = Pattern.compile("^[a-zA-Z0-9_]{1,32}$");
            Matcher nameM = nameP.matcher(name);
            if (!nameM.matches()) {
                errorPrompt.setVisibility(View.VISIBLE);
                userAgreement.setVisibility(View.GONE);
                errorText.setText("用户名格式错误");
                Toast.makeText(activity, "用户名为1到32位字母数字或下划线",
                        Toast.LENGTH_LONG).show();
                showErrorPrompt();
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                errorPrompt.setVisibility(View.VISIBLE);
                userAgreement.setVisibility(View.GONE);
                errorText.setText("请输入密码");
                showErrorPrompt();
                return;
            }
            // The first pattern needs 6 to 30 characters that are not all digits, not all letters
            // and not all symbols; the second forbids whitespace. For example, abc123 passes,
            // 123456 and abcdef fail the first, and ab 12cd fails the second. Both inputs were
            // trimmed above, so only inner spaces reach this check.
            Pattern passwordP = Pattern.compile("^(?!^[0-9]+$)(?!^[a-zA-Z]+$)(?!^[^a-zA-Z0-9]+$)^.{6,30}$");
            Pattern passwordP2 = Pattern.compile("^[^\\s]+$");
            Matcher passwordM = passwordP.matcher(pwd);
            Matcher passwordM2 = passwordP2.matcher(pwd);
            if (!passwordM.matches()
                    || !passwordM2.matches()){
                errorPrompt.setVisibility(View.VISIBLE);
                userAgreement.setVisibility(View.GONE);
                errorText.setText("密码格式错误");
                Toast.makeText(activity, "密码最少由数字.字母.符号中的两种组成，并且不能有空格",
                        Toast.LENGTH_LONG).show();
                showErrorPrompt();
                return;
            }
            // If request is missing, it is rebuilt with device info before the name and password
            // are stored on it.
            if (request == null) {
                initRequest();
            }
            request.username = name;
            request.password = pwd;
            // RegisterTask dismisses this dialog when the request finishes.
            DialogUtil.showLoading(activity, "正在注册帐号...");
            new RegisterTask(this).execute();
        }
        // Each time the agreement is opened, the text is requested again under a loading dialog
        // that AgreementTask dismisses.
        if (view.getId() == agreementLink.getId()) {
            registerFrame.setVisibility(View.GONE);
            loginLink.setVisibility(View.GONE);
            registerButton.setVisibility(View.GONE);
            userAgreement.setVisibility(View.GONE);
            returnRegisterLink.setVisibility(View.VISIBLE);
            agreementContent.setVisibility(View.VISIBLE);
            titleText.setText("用户协议");
            if (agreementContent.getVisibility() == View.VISIBLE) {
                DialogUtil.showLoading(activity, "请稍等...");
                requestAgreement();
            }
        }
        // Returning restores exactly the views the agreement branch hid.
        if (view.getId() == returnRegisterLink.getId()) {
            registerFrame.setVisibility(View.VISIBLE);
            loginLink.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.VISIBLE);
            userAgreement.setVisibility(View.VISIBLE);
            returnRegisterLink.setVisibility(View.GONE);
            agreementContent.setVisibility(View.GONE);
            titleText.setText("用户注册");
        }
        if (view.getId() == passwordToggle.getId()) {
            // 129: hidden password text, 144: visible password
            if (passwordInput.getInputType() == 129) {
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordToggle.setBackgroundResource(ResourceUtil.getResId(activity,
                        "drawable", "basesdk_password_visible_pressed"));
            } else {
                passwordInput.setInputType(129);
                passwordToggle.setBackgroundResource(ResourceUtil.getResId(activity,
                        "drawable", "basesdk_password_visible"));
            }
            // Puts the cursor after the last character once the input type has changed.
            passwordInput.setSelection(passwordInput.getText().length());
        }

        // Clicking either input field while an error is shown clears the error at once, before the
        // delayed hide runs.
        if (view.getId() == passwordInput.getId() && errorPrompt.getVisibility() == View.VISIBLE) {
            errorPrompt.setVisibility(View.GONE);
            userAgreement.setVisibility(View.VISIBLE);
        }
        if (view.getId() == usernameInput.getId() && errorPrompt.getVisibility() == View.VISIBLE) {
            errorPrompt.setVisibility(View.GONE);
            userAgreement.setVisibility(View.VISIBLE);
        }
        if (view.getId() == ResourceUtil.getResId(activity,"id","cbox_agree")){
            // Unchecking the agreement box disables registration and relabels the button; checking
            // it again restores the register label and enables the button.
            if (!agreeCheckBox.isChecked()){
                registerButton.setEnabled(false);
                registerButton.setText("用户协议未通过");
            }else {
                registerButton.setText("注册");
                registerButton.setEnabled(true);
            }
        }
    }
}
