/*
 * Builds Universal Image Loader display options for the SDK's avatar and advertising images. Both
 * option sets use one placeholder drawable for loading, an empty URI and failure. Both cache in
 * memory and on disk and honour EXIF orientation. Both decode as RGB_565, which takes two bytes
 * per pixel and drops alpha.
 */
package com.base.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageOptions {

	public static DisplayImageOptions createAvatarOptions(Context context) {

		// The drawable basesdk_touxiang is requested three times, and CircleBitmapDisplayer draws
		// the avatar as a circle.
		return new DisplayImageOptions.Builder().showImageOnLoading(ResourceUtil.getResourceId(context, "drawable", "basesdk_touxiang"))
				.showImageForEmptyUri(ResourceUtil.getResourceId(context, "drawable", "basesdk_touxiang"))
				.showImageOnFail(ResourceUtil.getResourceId(context, "drawable", "basesdk_touxiang")).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).displayer(new CircleBitmapDisplayer())
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public static DisplayImageOptions createAdvertisingOptions(float round, Context context) {
		// The corner radius given to RoundedBitmapDisplayer comes from CommonUtils.roundProduct,
		// with round passed as both arguments.
		int rd = CommonUtils.roundProduct(round, round);
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(ResourceUtil.getResourceId(context, "drawable", "basesdk_default_advertising"))
				.showImageForEmptyUri(ResourceUtil.getResourceId(context, "drawable", "basesdk_default_advertising"))
				.showImageOnFail(ResourceUtil.getResourceId(context, "drawable", "basesdk_default_advertising")).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(rd))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

}
