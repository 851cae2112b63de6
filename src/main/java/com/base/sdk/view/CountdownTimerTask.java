/*
 * Timer task that, on every run, posts a what-1 message to the owner's countdown handler, so the
 * label update happens on the handler's thread and not on the timer thread.
 */
package com.base.sdk.view;

import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	final PasswordModifyView owner;

	CountdownTimerTask(PasswordModifyView view) {
		super();
		owner = view;
	}

	@Override
	public void run() {
		Message msg = owner.countdownHandler.obtainMessage();
		msg.what = 1;
		owner.countdownHandler.sendMessage(msg);

	}
}
