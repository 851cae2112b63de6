/*
 * Shows at most one loading dialog, held in a static field. showLoading closes any earlier dialog
 * before building a new one, and every dismiss variant ends in dismiss, which clears the field.
 * createAnimation separately builds a one-second fade-in.
 */
package com.base.sdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * 加载中弹框
 */
public class DialogUtil {
	private static CenterDialog dialog;

	public static void showLoading(Context context, String msg) {
		// Closing first keeps an older dialog from staying on screen with no reference left to
		// dismiss it.
		dismiss();
		View view = LayoutInflater.from(context).inflate(
				ResourceUtil.getResourceId(context, "layout", "basesdk_activity_pd"), null);
		TextView msgText = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "tv_msg"));
		msgText.setText(msg);
		dialog = new CenterDialog(context, view, ResourceUtil.getResourceId(context, "style", "basesdk_customDialog"));
		dialog.show();
	}

	public static void showProgress(Context context, String msg) {
		showLoading(context, msg);
	}

	public static boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			// Nulling the field makes isShowing return false and makes repeat dismiss calls do
			// nothing.
			dialog = null;
		}
	}

	public static void dismissDialog() {
		dismiss();
	}

	public static void dismissLoading() {
		dismiss();
	}

	public static void dismissProgress() {
		dismiss();
	}

	/**
	 * 淡入动画
	 */
	public static Animation createAnimation() {
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(1000);
		return animation;
	}
}
