/*
 * Shows a caller-supplied view in a dialog whose window is configured once, at construction.
 * Outside touches cancel it unless locked is set. The window attributes get a centered, dimmed,
 * translucent, unanimated layout with an overlay window type chosen by API level. Back-key
 * handling is left to Dialog unless locked is true.
 */
package com.base.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CenterDialog extends Dialog {
	private float dimAmount = 0.25f;
	/**
	 * When true, the back key is left unhandled and outside touches do not cancel; setupWindow and
	 * onKeyDown both read it.
	 */
	private boolean locked = false;

	public CenterDialog(Context context, View view, int theme) {
		super(context, theme);
		setupWindow(view);
	}

	public float getDimAmount() {
		return dimAmount; // 背景透明度
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public boolean isShowing() {
		return super.isShowing();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && locked) {
			// Returning false leaves the back key unconsumed here, so it does not cancel the
			// dialog.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void setupWindow(View view) {
		this.setContentView(view);
		// This runs in the constructor, so it sees the default false and outside touches cancel.
		this.setCanceledOnTouchOutside(!locked);
		// 初始化dialog所在的窗口
		Window window = getWindow();
		window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		WindowManager.LayoutParams params = window.getAttributes();
		params.windowAnimations = 0;
		// 初始化窗口参数，如果是全局可使用 WindowManager.LayoutParams.TYPE_PHONE
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
		} else {
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
		}
		// This is an assignment, not an OR, so dim-behind replaces any flags already in the
		// attributes.
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.gravity = Gravity.CENTER;
		params.dimAmount = getDimAmount();
		params.format = PixelFormat.TRANSLUCENT;
	}

	@Override
	public void show() {
		super.show();
	}

}
