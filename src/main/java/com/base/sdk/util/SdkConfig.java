/*
 * Static SDK settings: a debug flag, a test-mode flag that is true when the basesdk.api.url system
 * property is set at class load, and storage paths under the external storage root.
 */
package com.base.sdk.util;

import android.os.Environment;

public class SdkConfig {

	public static boolean debug = true;

	public static boolean testMode = System.getProperty("basesdk.api.url") != null;

	public static final String rootDir = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	public static final String downloadDir = rootDir + "/calbefen/download";

	public static final String pictureDir = rootDir + "/calbefen/picture";

	public static final String cameraDir = rootDir + "/DCIM/Camera";

}
