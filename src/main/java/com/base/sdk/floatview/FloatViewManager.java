/*
 * Shows a floating button over other apps through WindowManager while the user is logged in;
 * tapping it opens UserCenterActivity in a new task. One shared instance holds the view and a
 * showing flag. init inflates the view once, showFloatView adds it, removeFloatView takes it off,
 * clear also drops the view, and recycle drops the instance so the next getInstance builds a new
 * one.
 */
package com.base.sdk.floatview;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.base.sdk.SDKService;
import com.base.sdk.ui.UserCenterActivity;
import com.base.sdk.util.ResourceUtil;

/**
 * 浮标: 登录后显示在游戏上面, 点击进入用户中心
 *
 */
public class FloatViewManager implements View.OnClickListener {
	private static FloatViewManager instance;
	private Context context;
	private WindowManager windowManager;
	private View floatView;
	private boolean showing = false;

	private FloatViewManager(Context context) {
		this.context = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public static synchronized FloatViewManager getInstance(Context context) {
		if (instance == null) {
			// The application context is kept so that the singleton never holds on to an activity.
			instance = new FloatViewManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 初始化浮标视图
	 */
	public void init() {
		if (floatView != null) {
			return;
		}
		floatView = LayoutInflater.from(context).inflate(
				ResourceUtil.getResourceId(context, "layout", "basesdk_float_layout"), null);
		floatView.findViewById(ResourceUtil.getResourceId(context, "id", "float_view_imageView"))
				.setOnClickListener(this);
	}

	public void show() {
		showFloatView();
	}

	/**
	 * 显示浮标, 未登录时不显示
	 */
	public void showFloatView() {
		// Returns early when logged out or already added, so repeat calls never add the view
		// twice.
		if (!SDKService.isLogin || showing) {
			return;
		}
		init();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// From Android O onward the overlay type must be TYPE_APPLICATION_OVERLAY; older versions
		// use TYPE_PHONE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
		}
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.format = PixelFormat.TRANSLUCENT;
		params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// addView can throw, for example without the overlay permission. In that case showing
		// stays false, so a later call tries again.
		try {
			windowManager.addView(floatView, params);
			showing = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void removeFloatView() {
		if (showing) {
			windowManager.removeView(floatView);
			showing = false;
		}
	}

	/**
	 * 注销后清除浮标
	 */
	public void clear() {
		removeFloatView();
		floatView = null;
	}

	/**
	 * 回收资源
	 */
	public void recycle() {
		clear();
		instance = null;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		// Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
