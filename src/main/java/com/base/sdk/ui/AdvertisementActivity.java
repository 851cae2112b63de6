package com.base.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.sdk.view.AdView;
import com.base.sdk.util.SdkActivityManager;

public class AdvertisementActivity extends BaseActivity {
	private AdView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("AdvertisementActivity", this);
		view = new AdView(this);
		view.setCloseListener(clickListener);
		pushView2Stack(view.getView());

		Intent intent = getIntent();
		String start = intent.getStringExtra("exit");
		String url = intent.getStringExtra("defaultUrl");
		String customSrv = intent.getStringExtra("customerService");

		String serviceUrl = intent.getStringExtra("serviceUrl");

		if (!TextUtils.isEmpty(start) && start.equals("exit")) {
			if (!url.contains("http://")) {
				url = "http://" + url;
			}
			view.getWebView().loadUrl(url);
		} else if (!TextUtils.isEmpty(customSrv)
				&& customSrv.equals("customerService")) {
			view.getDetailsText().setText("勇士官网");
			if (!serviceUrl.contains("http://")) {
				serviceUrl = "http://" + serviceUrl;
			}
			view.getWebView().loadUrl(serviceUrl);
		}
	}

	private View.OnClickListener clickListener = new AdvertisementClickListener(
			this);
}
