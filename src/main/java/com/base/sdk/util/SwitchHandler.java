/*
 * Applies a finished slide on the thread that built the view: message 100 lays the cursor out at
 * the stored bounds and, only if the state changed, flips checked, swaps the background and
 * notifies the listener.
 */
package com.base.sdk.util;

import android.os.Handler;
import android.os.Message;

class SwitchHandler extends Handler {
	final SwitchView owner;

	SwitchHandler(SwitchView switchView) {
		this.owner = switchView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			owner.cursor.layout(owner.cursorLeft, owner.cursorTop,
					owner.cursorRight, owner.cursorBottom);

			if (owner.changed) {
				owner.checked = !owner.checked;
				owner.updateBackground();
				if (owner.listener != null) {
					owner.listener.onChanged(owner.checked);
				}
			}
			break;

		default:
			break;
		}
	}

}
