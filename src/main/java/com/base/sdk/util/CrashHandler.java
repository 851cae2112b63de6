/*
 * Installs a process-wide uncaught-exception hook. init records the current default handler,
 * installs the singleton and stores the context that the toast thread reads, so it must run before
 * the hook has any effect. For each non-null uncaught throwable a toast thread is started and the
 * error is logged. After a three-second pause the process is killed.
 */
package com.base.sdk.util;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static String appName;

	private static CrashHandler instance = new CrashHandler();

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	Context context;

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Map crashInfos = new HashMap();
	private Properties deviceInfo = new Properties();

	public void init(Context context, String appName) {
		this.context = context;
		CrashHandler.appName = appName;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	private boolean handleException(Throwable ex) {

		// Only a null throwable is reported as unhandled, and only then is the saved handler used.
		if (ex == null)
			return false;

		new CrashToastThread(this).start();

		Log.e("CrashHandler", "error info", ex);

		return true;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && defaultHandler != null) {

			defaultHandler.uncaughtException(thread, ex);
		} else {

			try {
				// Gives the toast thread time to show its message before the process ends.
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}

			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
}
