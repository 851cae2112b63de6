/*
 * Builds a view holding a web page, a close button and a details text. The constructor inflates a
 * layout looked up by name through ResourceUtil, finds its children by id name and configures the
 * web view. Callers then load content through getWebView, fill getDetailsText, and attach one
 * close listener with setCloseListener before showing getView.
 */
package com.base.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.sdk.util.ResourceUtil;

public class AdView extends BaseView {
	private Context context;
	private WebView adwebView;
	private LinearLayout ll_notice_back;
	private ImageView cancelButton;
	private TextView tv_game_details;

	public AdView(Context context) {
		this.context = context;
		// inflater and rootView are inherited from BaseView and are assigned here.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Resources are resolved by name at run time, so the layout "basesdk_activity_ad" and the
		// ids below must exist in the host app's resources.
		rootView = inflater.inflate(ResourceUtil.getResourceId(context, "layout",
				"basesdk_activity_ad"), null);
		
		adwebView =(WebView) rootView.findViewById(ResourceUtil.getResourceId(context, "id",
				"web_ad"));
		
		ll_notice_back = (LinearLayout) rootView.findViewById(ResourceUtil.getResourceId(context, "id",
				"ll_notice_back"));
		cancelButton = (ImageView) rootView.findViewById(ResourceUtil.getResourceId(context, "id",
				"iv_adClose"));
		tv_game_details = (TextView) rootView.findViewById(ResourceUtil.getResourceId(context, "id",
			"tv_game_details"));

		adwebView.setWebViewClient(new UrlLoadClient(this));
		// JavaScript and DOM storage are turned on for the loaded page, and the app cache is off.
		adwebView.getSettings().setJavaScriptEnabled(true);
		adwebView.getSettings().setLoadsImagesAutomatically(true);
		adwebView.getSettings().setAppCacheEnabled(false);
		adwebView.getSettings().setDomStorageEnabled(true);
		adwebView.getSettings().setAllowFileAccess(true);//文件权限
		adwebView.getSettings().setBuiltInZoomControls(true);// 支持缩放
		adwebView.getSettings().setSupportZoom(true);
		// A single-column layout, together with the wide viewport and overview mode, fits the page
		// to the view's width.
		adwebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示
		adwebView.getSettings().setUseWideViewPort(true);
    	adwebView.getSettings().setLoadWithOverviewMode(true);//自适应内容

		adwebView.setWebViewClient(new UrlLoadClient(this));
	}
	public View getView() {
		return rootView;
	}
	/**
	 * One listener serves both the back area and the close icon, so either closes the view the
	 * same way.
	 */
	public void setCloseListener(View.OnClickListener listener) {
		ll_notice_back.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
	}
	
	public WebView getWebView() {
		return adwebView;
	}
	
	public TextView getDetailsText() {
		return tv_game_details;
	}
	
	/**
	 * Clicks are not handled here; closing goes through setCloseListener.
	 */
	@Override
	public void onClick(View v) {
	}
}
