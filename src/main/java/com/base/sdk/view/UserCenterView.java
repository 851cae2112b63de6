/*
 * Inflates the user-center layout, looks up its views and starts loadUserInfo from the
 * constructor. UserInfoTask fills the package-visible views and the email fields once the request
 * finishes. The view's own onClick does nothing; setClickListeners sends clicks on the action
 * views to the caller's listener. The static logout method starts LogoutTask on its own and needs
 * no instance. The getters expose the views the caller needs to change later.
 */
package com.base.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ResourceUtil;

import java.text.DecimalFormat;

public class UserCenterView extends BaseView implements View.OnClickListener {
    Context context;

    TextView gameCoinText;
    private ImageView deleteImage;
    TextView chargeButton;
    TextView changeEmailText;
    TextView userNameText;
    TextView balanceText;
    RelativeLayout gameRechargeRecordLayout;
    private ImageView balanceRecordImage;
    RelativeLayout changePasswordLayout;
    RelativeLayout changeEmailLayout;
    RelativeLayout balanceRecordLayout;
    ImageView gameCoinRecordImage;
    ImageView avatarImage;

    private RelativeLayout loginLayout;
    private TextView exitButton;
    ImageView editNicknameImage;
    /**
     * Set by UserInfoTask only on a successful response; until then userEmail is null and
     * emailBound is 0.
     */
    public String userEmail;
    public int emailBound;
    private LinearLayout backgroundLayout;
    private RelativeLayout contentLayout;
    /**
     * Stays null until a successful UserInfoTask assigns it.
     */
    DecimalFormat moneyFormat;

    public UserCenterView(Context context) {
        this.context = context;
        rootView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                ResourceUtil.getIdentifier(this.context, "layout", "basesdk_activity_usercenter"), null);
        // The setters are used during construction, so the layout fields are filled before
        // loadUserInfo runs.
        setContentLayout((RelativeLayout) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "main_layout")));
        loginLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "rl_login"));
        setBackgroundLayout((LinearLayout) rootView
                .findViewById(ResourceUtil.getIdentifier(this.context, "id", "usercenter_main_background")));
        deleteImage = (ImageView) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "img_del"));
        chargeButton = ((TextView) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "tv_charge")));
        // Turns on anti-aliasing for the charge button's text paint.
        chargeButton.getPaint().setAntiAlias(true);
        balanceRecordImage = (ImageView) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "im_balance_record"));
        avatarImage = (ImageView) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "iv_touxiang"));
        editNicknameImage = (ImageView) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "iv_modifynickname"));
        gameCoinRecordImage = (ImageView) rootView
                .findViewById(ResourceUtil.getIdentifier(this.context, "id", "im_gameCoin_record"));
        changePasswordLayout = (RelativeLayout) rootView
                .findViewById(ResourceUtil.getIdentifier(this.context, "id", "rl_change_password"));
        changeEmailLayout = (RelativeLayout) rootView
                .findViewById(ResourceUtil.getIdentifier(this.context, "id", "rl_change_email"));
        gameRechargeRecordLayout = (RelativeLayout) rootView
                .findViewById(ResourceUtil.getIdentifier(this.context, "id", "rl_gameRecharge_record"));
        balanceRecordLayout = (RelativeLayout) rootView
                .findViewById(ResourceUtil.getIdentifier(this.context, "id", "rl_balance_record"));
        exitButton = (TextView) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "but_exit"));
        userNameText = (TextView) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "tv_userName_value"));
        balanceText = (TextView) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "tv_balance"));
        gameCoinText = (TextView) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "tv_gameCoin"));
        changeEmailText = (TextView) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "tv_change_email"));
        // Runs last, after every lookup, because the task writes to these views when it completes.
        this.loadUserInfo();
    }

    /**
     * 注销
     *
     * @param context Context
     */
    public static void logout(Context context) {
        new LogoutTask(context).execute();
    }

    public View getRootView() {
        return this.rootView;
    }

    /**
     * Sends clicks on the action views, avatar and nickname icon to one caller-supplied listener.
     * The login and background layouts are not wired here.
     */
    public void setClickListeners(View.OnClickListener listener) {
        deleteImage.setOnClickListener(listener);
        chargeButton.setOnClickListener(listener);
        balanceRecordLayout.setOnClickListener(listener);
        gameCoinRecordImage.setOnClickListener(listener);
        changePasswordLayout.setOnClickListener(listener);
        changeEmailLayout.setOnClickListener(listener);
        gameRechargeRecordLayout.setOnClickListener(listener);
        exitButton.setOnClickListener(listener);
        avatarImage.setOnClickListener(listener);
        editNicknameImage.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
    }

    public void setBackgroundLayout(LinearLayout backgroundLayout) {
        this.backgroundLayout = backgroundLayout;
    }

    public void setContentLayout(RelativeLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    public View getLoginLayout() {
        return this.loginLayout;
    }

    /**
     * Skips opening a second progress dialog when one is already showing, but starts a new
     * UserInfoTask on every call.
     */
    public void loadUserInfo() {
        if (DialogUtil.isShowing()) {
        } else {
            DialogUtil.showProgress(this.context, "正在努力获取数据...");
        }
        new UserInfoTask(this).execute();
    }

    public ImageView getAvatarImage() {
        return this.avatarImage;
    }

    public TextView getUserNameText() {
        return this.userNameText;
    }

    public LinearLayout getBackgroundLayout() {
        return this.backgroundLayout;
    }

    public RelativeLayout getContentLayout() {
        return this.contentLayout;
    }

    public ImageView getEditNicknameImage() {
        return this.editNicknameImage;
    }
}
