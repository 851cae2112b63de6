/*
 * Builds the exit-confirmation dialog content from a layout resolved by name, and starts loading
 * its banner as soon as it is constructed. The constructor shows a progress dialog and launches
 * ExitPromptTask, which later dismisses it, fills promptIcon and may overwrite siteUrl; context,
 * promptIcon and siteUrl are package-visible for that task. Clicks are not handled here: the
 * caller passes one listener for the confirm, cancel, image and close views.
 */
package com.base.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.sdk.domain.OnExitListener;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ResourceUtil;

public class ExitPromptView extends BaseView {
    Context context;

    private LinearLayout signoutPromptLayout;

    private TextView determineButton;

    private TextView cancelButton;

    ImageView promptIcon;

    private ImageView closeIcon;

    /**
     * Default link returned by getSiteUrl until the banner response supplies a non-empty url.
     */
    String siteUrl = "www.game.example";

    public ExitPromptView(Activity activity, OnExitListener exitListener) {
        this.context = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getResId(context, "layout",
                "basesdk_exit_prompt_frame"), null);

        signoutPromptLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(context,
                "id", "ll_signout_prompt"));
        determineButton = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id",
                "btn_etermine"));
        cancelButton = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id",
                "btn_cancel"));
        promptIcon = (ImageView) rootView.findViewById(ResourceUtil.getResId(context, "id", "iv_prompt"));
        closeIcon = (ImageView) rootView.findViewById(ResourceUtil.getResId(context, "id", "iv_close"));
        DialogUtil.showProgress(context, "加载中...");
        loadData();

    }

    public View getView() {
        return rootView;
    }

    public void applyScreenSize(int orientation) {
        // Screen size
        CommonUtils.computeLandscapeSize(context, orientation);

        RelativeLayout.LayoutParams landscapeParams = new RelativeLayout.LayoutParams(CommonUtils.landscapeWidth,
                CommonUtils.landscapeHeight);
        landscapeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        signoutPromptLayout.setLayoutParams(landscapeParams);
    }

    public void setClickListeners(View.OnClickListener clickListener) {
        determineButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        promptIcon.setOnClickListener(clickListener);
        closeIcon.setOnClickListener(clickListener);
    }

    /**
     * Left empty; clicks reach the listener given to setClickListeners instead.
     */
    @Override
    public void onClick(View v) {

    }

    public View getSignoutPromptLayout() {
        return signoutPromptLayout;
    }

    /**
     * Each call starts a new task, so calling it again repeats the request and the image load.
     */
    public void loadData() {
        new ExitPromptTask(this).execute();
    }

    public String getSiteUrl() {
        return siteUrl;
    }

}
