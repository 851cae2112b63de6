/*
 * Converts dp to pixels from the screen density and works with any Context; dpToPx is the same
 * call.
 */
package com.base.sdk.util;

import android.content.Context;

/**
 * dp转像素(可用Application的Context)
 */
public class DensityHelper {

	public static int toPixels(Context context, float dp) {
		return CommonUtils.roundProduct(dp, context.getResources().getDisplayMetrics().density);
	}

	public static int dpToPx(Context context, float dp) {
		return toPixels(context, dp);
	}
}
