/*
 * Shows a long crash toast from a new thread, using the crash handler's context.
 */
package com.base.sdk.util;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
	CrashToastThread(CrashHandler crashhandler) {
		super();
		this.crashHandler = crashhandler;
	}

	final CrashHandler crashHandler;

	public void run() {
		// A Toast needs a Looper on its thread; loop() then blocks, keeping the toast up until the
		// process is killed.
		Looper.prepare();

		Toast.makeText(crashHandler.context, "很抱歉，程序异常", Toast.LENGTH_LONG)
				.show();

		Looper.loop();
	}
}
