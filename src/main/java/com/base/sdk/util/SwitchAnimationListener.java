/*
 * Finishes a SwitchView slide: when the translate animation ends, it stores the cursor's final
 * bounds in the owner and posts message 100 so that SwitchHandler lays the cursor out there.
 */
package com.base.sdk.util;

import android.view.animation.Animation;

class SwitchAnimationListener implements Animation.AnimationListener {

	final SwitchView owner;
	final int offset;

	SwitchAnimationListener(SwitchView switchView, int offset) {
		this.owner = switchView;
		this.offset = offset;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		if (owner.animDirection == 1) {
			owner.cursorLeft = owner.cursorLeft - offset;
			owner.cursorRight = owner.cursorLeft + owner.cursor.getWidth();
		} else {
			// Sliding right snaps to the right edge inset by padding instead of using offset.
			owner.cursorRight = owner.containerRight - owner.padding;
			owner.cursorLeft = owner.cursorRight - owner.cursor.getWidth();
		}
		owner.handler.sendEmptyMessageDelayed(100, 5);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
