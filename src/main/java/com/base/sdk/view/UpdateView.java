/*
 * Shows an update prompt for a newer APK and runs its download and install. loadIntentData reads
 * the version, size, URL and network type from the intent, then shows a direct update button on
 * Wi-Fi or a mobile-data prompt on mobile. onClick either starts the download or first shows a
 * notice whose clickable tail, through UpdateLinkSpan, also calls startDownload. startDownload
 * swaps the prompts for the progress area and hands this view to a DownloadThread, and installApk
 * launches the package installer for a finished file.
 */
package com.base.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.NetworkImpl;
import com.base.sdk.util.ResourceUtil;

import java.io.File;

/**
 * Handles in-app APK download and installation prompts, including
 * mobile-network warnings and progress display.
 */
public class UpdateView extends BaseView {
	Context context;
	private RelativeLayout updateLayout;
	private ImageView closeButton;
	private TextView updateButton;
	private LinearLayout mobileLayout;
	private TextView notUpdateButton;
	private TextView updateLink;
	private TextView contentVersionText;
	private TextView nowVersionText;
	private TextView contentSizeText;
	private TextView notWifiText;
	private LinearLayout gameUpdateLayout;
	TextView statusText;
	private TextView sizeValueText;
	TextView rateText;
	ProgressBar progressBar;
	String apkFileName = "temp.apk";
	private String versionName = "";
	private String netType = "wifi";// mobile:移动网络
	/**
	 * Raw size text from the intent; UpdateLinkSpan shows it in its toast, followed by m.
	 */
	String size = "";
	String downUrl = "";
	private String sizeFormat = "";
	int progress = 0;
	boolean downloading = false;
	long sampledBytes = 0;
	long sampleTime = 0;
	long bytesPerSecond = 0;

	private final int MSG_START = 1;
	private final int MSG_PROGRESS = 2;
	private final int MSG_DONE = 3;

	Handler handler = new DownloadHandler(this);

	public UpdateView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootView = inflater.inflate(ResourceUtil.getResId(this.context, "layout", "basesdk_activity_update"), null);

		updateLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "rl_update_warning"));
		closeButton = (ImageView) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "img_update_close"));
		updateButton = (TextView) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "tv_update_btn"));
		updateButton.setOnClickListener(this);

		mobileLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "ll_mobile_update"));
		notUpdateButton = (TextView) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "tv_not_update"));
		updateLink = (TextView) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "tv_update"));
		updateLink.setOnClickListener(this);
		contentVersionText = (TextView) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "tv_update_content_version"));
		nowVersionText = (TextView) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "tv_now_version"));
		contentSizeText = (TextView) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "tv_update_content_size"));
		notWifiText = (TextView) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "tv_not_wifi_update"));

		gameUpdateLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "ll_game_update"));
		statusText = (TextView) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "tv_update_status"));
		sizeValueText = (TextView) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "tv_update_size_value"));
		rateText = (TextView) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "tv_update_rate"));
		progressBar = (ProgressBar) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "pb_update"));

		// Runs after every widget is found, since it writes into several of them.
		loadIntentData();

	}

	private void loadIntentData() {
		versionName = ((Activity) context).getIntent().getStringExtra(
				"VersionName");
		size = ((Activity) context).getIntent().getStringExtra("size");
		downUrl = ((Activity) context).getIntent().getStringExtra("downUrl");
		sizeFormat = ((Activity) context).getIntent()
				.getStringExtra("sizeFormat");
		// netType comes from the intent and decides how onClick handles tv_update, separately from
		// the live network check below.
		netType = ((Activity) context).getIntent().getStringExtra("type");

		nowVersionText.setText("本地版本："
				+ CommonUtils.getAppVersionName(context));
		contentVersionText.setText("最新版本：" + versionName);
		contentSizeText.setText("更新包大小：" + sizeFormat);

		// Wi-Fi shows the plain update button, mobile shows the mobile-data prompt, and any other
		// status shows neither.
		int netStatus = NetworkImpl.getNetStatus(context);

		switch (netStatus) {
		case NetworkImpl.WIFI_NET_CONNECT_CODE:
			updateButton.setVisibility(View.VISIBLE);
			break;
		case NetworkImpl.MOBILE_NET_CONNECT_CODE:
			mobileLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Reached from the update button, from tv_update when netType is not mobile, and from
	 * UpdateLinkSpan. It hides the three prompt views, shows the progress area with the total size
	 * as the denominator, and then starts the download thread.
	 */
	final void startDownload() {
		mobileLayout.setVisibility(View.GONE);
		updateButton.setVisibility(View.GONE);
		notWifiText.setVisibility(View.GONE);
		gameUpdateLayout.setVisibility(View.VISIBLE);
		sizeValueText.setText("/" + sizeFormat);
		new DownloadThread(this).start();

	}

	public View getView() {
		return rootView;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		closeButton.setOnClickListener(clickListener);
		notUpdateButton.setOnClickListener(clickListener);
	}

	/**
	 * Sets downloading, and only if the file exists, opens it with the package installer in a new
	 * task and ends this process right after. If the file is missing, the process keeps running.
	 */
	protected void installApk(String targetFileName) {
		downloading = true;

		String filePath = TextUtils.isEmpty(targetFileName) ? ""
				: targetFileName;
		File file = new File(filePath);
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			((Activity) context).startActivity(intent);

			// The process ends right after the installer is launched, so callers must not expect
			// installApk to return when the file exists.
			android.os.Process.killProcess(android.os.Process.myPid());

		}
	}

	public void setDownloading(boolean isDownloading) {
		downloading = isDownloading;
	}

	public View getUpdateLayout() {
		return updateLayout;
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on each click; the update button starts downloading at once.
		if (v.getId() == ResourceUtil.getResId(context, "id", "tv_update_btn")) {
			startDownload();
		}
		if (v.getId() == ResourceUtil.getResId(context, "id", "tv_update")) {
			// On mobile data the first tap only swaps the prompt for a notice; the download then
			// starts from the notice's link. When netType is anything else, the download starts
			// directly.
			if ("mobile".equals(netType)) {
				SpannableString ss = new SpannableString(
						"游戏将在WiFi环境下自动更新，"
								+ "更新后才能进入游戏，"
								+ "迫不及待要进入游戏？立即更新");

				// characters 36-40 are the clickable "立即更新" link
				int start = 36;
				ForegroundColorSpan span = new ForegroundColorSpan(context
						.getResources().getColor(
								ResourceUtil.getResId(context, "color", "red_text_bty")));
				// Offset 36 is the length of the first three parts (16 + 10 + 10 characters), and
				// start + 4 equals the text's full length of 40, so editing the text requires
				// updating start.
				ss.setSpan(new UpdateLinkSpan(this), start, start + 4,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				ss.setSpan(span, start, start + 4,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);

				mobileLayout.setVisibility(View.GONE);
				notWifiText.setVisibility(View.VISIBLE);
				notWifiText.setText(ss);
				// LinkMovementMethod routes taps to UpdateLinkSpan, and the transparent highlight
				// colour hides the tap highlight.
				notWifiText.setMovementMethod(LinkMovementMethod.getInstance());
				notWifiText.setHighlightColor(Color.TRANSPARENT);
			} else {

				startDownload();
			}
		}
	}
}
