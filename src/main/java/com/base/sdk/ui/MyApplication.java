/*
 * Creates a folder named after the package under external storage at start-up. Its path, ending in
 * a separator, is kept in cachePath so other code can append file names.
 */
package com.base.sdk.ui;

import android.app.Application;
import android.os.Environment;

import java.io.File;

public class MyApplication extends Application implements
		Thread.UncaughtExceptionHandler {
	public static String cachePath = "";

	@Override
	public void onCreate() {
		super.onCreate();

		/**
		 * 获取当前游戏缓存目录
		 */
		cachePath = Environment.getExternalStorageDirectory().getPath()
				+ File.separator + getPackageName();
		// 如果当前游戏路径不存在创建目录
		File file = new File(cachePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Appended after the folder check, so a package com.x yields the storage root, then
		// /com.x/, ready for a file name.
		cachePath += File.separator;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
	}

}
