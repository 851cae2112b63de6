/*
 * Shows a web page in an AdView that is pushed as the only stacked view, with its close button
 * handled by an AdvertisementClickListener. The intent extras pick the page. An "exit" extra equal
 * to "exit" loads "defaultUrl". Failing that, a "customerService" extra equal to "customerService"
 * retitles the view and loads "serviceUrl". With neither marker, no page is loaded.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.sdk.view.AdView;
import com.base.sdk.util.SdkActivityManager;

public class AdvertisementActivity extends BaseActivity {
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("AdvertisementActivity", this);
		adView = new AdView(this);
		adView.setCloseListener(clickListener);
		pushView2Stack(adView.getView());

		Intent intent = getIntent();
		String exit = intent.getStringExtra("exit");
		String url = intent.getStringExtra("defaultUrl");
		String customerService = intent.getStringExtra("customerService");

		String serviceUrl = intent.getStringExtra("serviceUrl");

		if (!TextUtils.isEmpty(exit) && exit.equals("exit")) {
			if (!url.contains("http://")) {
				url = "http://" + url;
			}
			adView.getWebView().loadUrl(url);
		} else if (!TextUtils.isEmpty(customerService)
				&& customerService.equals("customerService")) {
			adView.getDetailsText().setText("勇士官网");
			if (!serviceUrl.contains("http://")) {
				serviceUrl = "http://" + serviceUrl;
			}
			adView.getWebView().loadUrl(serviceUrl);
		}
	}

	/**
	 * Built when the object is constructed, before onCreate, so it is ready when onCreate hands it
	 * to the view.
	 */
	private View.OnClickListener clickListener = new AdvertisementClickListener(
			this);
}
