/*
 * Builds the login screen from a layout found by resource name and runs it. It fills a
 * RequestBuilder with phone info and the app id, then preselects the most recent saved account and
 * its password. A LoginTask starts either immediately, for quick login, or when the login button's
 * input check passes. The static loginCallback and current fields expose the listener and the
 * newest instance to other screens. closed is cleared before a manual login and set when the user
 * leaves quick login or the host calls setDestroyed. Register and forgot-password handlers come
 * from the host through setClickListener.
 */
package com.base.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.sdk.SDKService;
import com.base.sdk.db.dao.AccountHistory;
import com.base.sdk.domain.OnLoginListener;
import com.base.sdk.domain.RequestBuilder;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ResourceUtil;

import java.util.List;

/**
 * 登录界面: 快速登录(上次的账号)或输入账号密码登录, 历史账号下拉选择
 */
public class LoginView extends BaseView implements AdapterView.OnItemClickListener {
    /**
     * Static, so code outside this instance can reach the listener; each new LoginView replaces
     * it.
     */
    static OnLoginListener loginCallback;
    // 当前的登录界面, 找回密码界面从它的账号开始
    static LoginView current;
    Activity hostActivity;
    /**
     * One builder is reused for every attempt from this screen; username and password are
     * overwritten before each LoginTask.
     */
    RequestBuilder requestBuilder;
    boolean closed = false;
    SharedPreferences bindPreferences;

    View loadingLayout;
    View loadingText;
    View autoLoginLayout;
    View loginLayout;
    View accountLayout;
    View errorLayout;
    TextView errorText;
    TextView tipText;
    EditText passwordEdit;
    EditText accountInput;

    private TextView quickUsername;
    private TextView cutLoginLink;
    private TextView loginButton;
    private TextView registerLink;
    private TextView forgetLink;
    private TextView forgetButton;
    private CheckBox accountPull;
    private ListView accountList;
    private List<String> accounts;

    public LoginView(Activity activity, OnLoginListener listener) {
        this.hostActivity = activity;
        loginCallback = listener;
        current = this;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getResId(activity,
                "layout", "basesdk_activity_login"), null);
        autoLoginLayout = rootView.findViewById(ResourceUtil.getResId(activity, "id", "ll_quick_login"));
        quickUsername = (TextView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "tv_quick_username"));
        loadingLayout = rootView.findViewById(ResourceUtil.getResId(activity, "id", "ll_login_wait"));
        loadingText = rootView.findViewById(ResourceUtil.getResId(activity, "id", "tv_landing"));
        cutLoginLink = (TextView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "tv_cut_login"));
        loginLayout = rootView.findViewById(ResourceUtil.getResId(activity, "id", "rl_login"));
        tipText = (TextView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "tv_notic_title"));
        accountLayout = rootView.findViewById(ResourceUtil.getResId(activity, "id", "ll_login_frame"));
        accountInput = (EditText) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "et_username"));
        accountPull = (CheckBox) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "cbox_number_pull"));
        accountList = (ListView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "lv_number"));
        passwordEdit = (EditText) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "et_pwd"));
        errorLayout = rootView.findViewById(ResourceUtil.getResId(activity, "id", "ll_error_hint"));
        errorText = (TextView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "tv_error_hint"));
        forgetButton = (TextView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "btn_forget"));
        loginButton = (TextView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "btn_login"));
        registerLink = (TextView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "tv_telregister"));
        forgetLink = (TextView) rootView.findViewById(ResourceUtil.getResId(activity,
                "id", "tv_forget"));

        // Device fields and the app id are filled once here, and only the credentials change per
        // attempt. SDKService.appId must be set before this view is built, or reserved stays null.
        requestBuilder = new RequestBuilder();
        CommonUtils.fillPhoneInfo(activity, requestBuilder);
        requestBuilder.reserved = SDKService.appId;

        loginButton.setOnClickListener(this);
        cutLoginLink.setOnClickListener(this);
        accountPull.setOnClickListener(this);
        accountList.setOnItemClickListener(this);
        // refresh must run before the checks below because it is what loads accounts; reading
        // accounts first would throw.
        refresh();

        // 上次的账号
        if (!accounts.isEmpty()) {
            // Index 0 is the most recent account, since AccountHistory prepends on save.
            selectAccount(accounts.get(0));
        }
        Intent intent = activity.getIntent();
        // Quick login needs three things: the isShowQuikLogin extra, at least one account, and a
        // saved password, because passwordEdit was just filled from history. For example, a
        // remembered account with no saved password falls through to the normal form.
        if (intent.getBooleanExtra("isShowQuikLogin", false) && !accounts.isEmpty()
                && !TextUtils.isEmpty(passwordEdit.getText())) {
            // 快速登录
            loginLayout.setVisibility(View.GONE);
            autoLoginLayout.setVisibility(View.VISIBLE);
            quickUsername.setText(accounts.get(0));
            // The hide extra removes the switch-account link, so there is no way back to the
            // normal form from this screen.
            if (intent.getBooleanExtra("hide", false)) {
                cutLoginLink.setVisibility(View.GONE);
            }
            // This must come after autoLoginLayout is made visible, since setOrientation resizes
            // only a visible layout.
            setOrientation(activity.getResources().getConfiguration().orientation);
            requestBuilder.username = accounts.get(0);
            requestBuilder.password = passwordEdit.getText().toString();
            // Unlike the login button path, no loading dialog is opened before this attempt.
            new LoginTask(this, true).execute();
        }
    }

    /**
     * Fills both fields from history; an account with no saved password gets an empty field rather
     * than null text.
     */
    private void selectAccount(String username) {
        accountInput.setText(username);
        String password = AccountHistory.getInstance(hostActivity).getPassword(username);
        passwordEdit.setText(password == null ? "" : password);
    }

    public View getContentView() {
        return rootView;
    }

    public View getLayoutView() {
        return loginLayout;
    }

    public void setClickListener(View.OnClickListener listener) {
        registerLink.setOnClickListener(listener);
        forgetLink.setOnClickListener(listener);
        forgetButton.setOnClickListener(listener);
    }

    /**
     * 重新读取历史账号, 收起下拉列表
     */
    public void refresh() {
        // The list and its adapter share the same accounts object, so the positions in onItemClick
        // index straight into it.
        accounts = AccountHistory.getInstance(hostActivity).getUsers();
        accountList.setAdapter(new ArrayAdapter<String>(hostActivity,
                ResourceUtil.getResId(hostActivity, "layout", "basesdk_pw_list_item"),
                ResourceUtil.getResId(hostActivity, "id", "tv_username"), accounts));
        accountList.setVisibility(View.GONE);
        accountPull.setChecked(false);
    }

    /**
     * 快速登录界面按横竖屏调整大小
     */
    public void setOrientation(int orientation) {
        // Does nothing while the normal form is shown, so only the quick-login layout is resized
        // on rotation.
        if (autoLoginLayout.getVisibility() == View.VISIBLE) {
            CommonUtils.applyPortraitSize(hostActivity, orientation, autoLoginLayout);
        }
    }

    public void setDestroyed(boolean destroyed) {
        closed = destroyed;
    }

    /**
     * Exceptions from closing the shared dialog are caught and printed, so the caller never sees
     * them.
     */
    public void dismissDialog() {
        try {
            DialogUtil.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index accounts directly because this list has no header rows.
        selectAccount(accounts.get(position));
        accountList.setVisibility(View.GONE);
        accountPull.setChecked(false);
    }

    @Override
    public void onClick(View view) {
        // The three checks are separate ifs, each comparing against the id of one control.
        if (view.getId() == loginButton.getId()) {
            String name = accountInput.getText().toString().trim();
            // Both fields are trimmed, so input made only of spaces is reported as missing.
            String pwd = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText("请输入账号和密码");
                return;
            }
            errorLayout.setVisibility(View.GONE);
            requestBuilder.username = name;
            requestBuilder.password = pwd;
            // Cleared here because switching away from quick login leaves it set to true.
            closed = false;
            DialogUtil.showLoading(hostActivity, "正在登录...");
            new LoginTask(this, false).execute();
        }
        if (view.getId() == cutLoginLink.getId()) {
            // 切换账号: 取消快速登录
            closed = true;
            autoLoginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }
        if (view.getId() == accountPull.getId()) {
            // The checkbox has already toggled by the time the click arrives, so checked means the
            // list is shown.
            accountList.setVisibility(accountPull.isChecked() ? View.VISIBLE : View.GONE);
        }
    }
}
