package com.base.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.base.sdk.image.loader.DisplayOptions;
import com.base.sdk.image.loader.DisplayOptionsBuilder;
import com.base.sdk.image.loader.display.CircleBitmapDisplayer;
import com.base.sdk.image.loader.display.RoundedCornerDisplayer;

public class ImageOptions {

	public static DisplayOptions createAvatarOptions(Context context) {

		DisplayOptions opt = new DisplayOptionsBuilder().showImageOnLoading(ResourceUtil.getResourceId(context, "drawable", "basesdk_touxiang"))
				.showImageForEmptyUri(ResourceUtil.getResourceId(context, "drawable", "basesdk_touxiang"))
				.showImageOnFail(ResourceUtil.getResourceId(context, "drawable", "basesdk_touxiang")).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).displayer(new CircleBitmapDisplayer())
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		return opt;
	}

	public static DisplayOptions createAdvertisingOptions(float round, Context context) {
		int rd = CommonUtils.roundProduct(round, round);
		DisplayOptions opt = new DisplayOptionsBuilder()
				.showImageOnLoading(ResourceUtil.getResourceId(context, "drawable", "basesdk_default_advertising"))
				.showImageForEmptyUri(ResourceUtil.getResourceId(context, "drawable", "basesdk_default_advertising"))
				.showImageOnFail(ResourceUtil.getResourceId(context, "drawable", "basesdk_default_advertising")).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).displayer(new RoundedCornerDisplayer(rd))
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		return opt;
	}

}
