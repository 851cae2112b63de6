/*
 * Builds the payment-failure panel, which shows contact details loaded from the server. The
 * constructor inflates the layout, shows a loading dialog and starts a PayInfoTask. That task
 * reads the static activity, calls buildParams, dismisses the dialog, and fills the contact texts
 * plus the phone and webUrl fields. Clicks go to whatever listener the host passes to
 * setClickListeners, because onClick here does nothing.
 */
package com.base.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.sdk.SDKService;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFailView extends BaseView {
    private ImageView closeImage;
    public TextView titleText;
    TextView qqText;
    TextView phoneText;
    TextView wxText;
    TextView webText;
    public String phone;
    public String webUrl;
    private RelativeLayout rootLayout;
    /**
     * It is static so PayInfoTask can reach it, and each new PayFailView overwrites it.
     */
    public static Activity activity;


    public PayFailView(Activity context) {
        activity = context;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(
                ResourceUtil.getResId(activity, "layout",
                        "basesdk_pay_fail"), null);
        rootLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResId(activity, "id", "rl_pay_fail_layout"));
        qqText = (TextView) rootView.findViewById(ResourceUtil.getResId(activity, "id", "tv_qq"));
        phoneText = (TextView) rootView.findViewById(ResourceUtil.getResId(activity, "id", "tv_phone"));
        wxText = (TextView) rootView.findViewById(ResourceUtil.getResId(activity, "id", "tv_wx"));
        webText = (TextView) rootView.findViewById(ResourceUtil.getResId(activity, "id", "tv_web"));
        closeImage = (ImageView) rootView.findViewById(ResourceUtil.getResId(activity, "id", "iv_pay_fail_close"));
        titleText = (TextView) rootView.findViewById(ResourceUtil.getResId(activity, "id", "tv_pay_fail_title"));
        // The task started next dismisses this dialog when it finishes, whether or not the request
        // succeeded.
        DialogUtil.showLoading(activity, "请稍等...");
        requestInfo();
    }

    public View getView() {
        return rootView;
    }

    /**
     * Only the close button and the phone and web texts get the listener; the qq and wx texts
     * receive none.
     */
    public void setClickListeners(View.OnClickListener listener) {
        closeImage.setOnClickListener(listener);
        phoneText.setOnClickListener(listener);
        webText.setOnClickListener(listener);
    }
    public View getRootLayout(){
        return rootLayout;
    }

    public JSONObject buildParams() {
        JSONObject params = new JSONObject();
        try {
            params = new JSONObject();
            params.put("aid", SDKService.appId);
            params.put("device", SDKService.userInfo.deviceType);
            params.put("deviceinfo",SDKService.userInfo.deviceInfo);
            params.put("gid", SDKService.gameId);
            params.put("imeil", SDKService.userInfo.imei);
            params.put("ip", CommonUtils.getIpAddress(activity));
            params.put("sdkVersionName", "3.2");
            // The sign is computed over the keys already put, so it must stay the last put,
            // because a key added after it would not be covered. On a JSONException the partly
            // filled object is still returned.
            params.put("sign",CommonUtils.buildSignFromJson(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void requestInfo() {
        new PayInfoTask(this).execute();
    }
    @Override
    public void onClick(View view) {

    }
}
