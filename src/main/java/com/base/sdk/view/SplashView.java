/*
 * Shows the splash layout, starts an animation on its main container, and picks a portrait or
 * landscape background from the current orientation.
 */
package com.base.sdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ResourceUtil;

/**
 * Manages the splash screen, showing a background image that depends on
 * the screen orientation.
 */
public class SplashView extends BaseView {
	private Context context;
	private RelativeLayout mainLayout;

	public SplashView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootView = inflater.inflate(ResourceUtil.getResId(this.context, "layout", "basesdk_splash"), null);

		mainLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResId(this.context, "id", "main_layout"));
		// The animation comes from DialogUtil and starts as soon as the view is built, before the
		// view is attached anywhere.
		mainLayout.startAnimation(DialogUtil.createAnimation());

		int orientation = context.getResources().getConfiguration().orientation;
		this.applyOrientation(orientation);
	}

	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Portrait uses basesdk_start_img, and every other orientation value, including undefined,
	 * uses the _l variant. It can be called again later to swap the background.
	 */
	public void applyOrientation(int orientation) {
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			mainLayout.setBackgroundResource(ResourceUtil.getResId(context, "drawable", "basesdk_start_img"));
		} else {
			mainLayout.setBackgroundResource(ResourceUtil.getResId(context, "drawable", "basesdk_start_img_l"));
		}
	}
}
