/*
 * Handles countdown ticks for PasswordModifyView. Each what-1 message shows the counter as Ns and
 * decrements it. At zero it re-enables the label, cancels the timer and sets the counter to 3.
 */
package com.base.sdk.view;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final PasswordModifyView owner;

	CountdownHandler(PasswordModifyView view) {
		super();
		owner = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (owner.countdown <= 0) {
				owner.tv_second.setEnabled(true);

				owner.countdownTimer.cancel();
				owner.countdown = 3;
				break;
			}
			owner.tv_second.setText(owner.countdown-- + "s后");
			owner.tv_second.setEnabled(false);
		}
	}

}
