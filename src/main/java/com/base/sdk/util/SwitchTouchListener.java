/*
 * Drags a SwitchView cursor horizontally with the finger, keeps it inside the container, and hands
 * the release to settleCursor; while the switch is locked it swallows every touch.
 */
package com.base.sdk.util;

import android.view.MotionEvent;
import android.view.View;

class SwitchTouchListener implements View.OnTouchListener {

	final SwitchView owner;
	
	/**
	 * 上一次触摸的X坐标位置
	 */
	int downX;

	SwitchTouchListener(SwitchView switchView) {
		this.owner = switchView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (owner.locked) {
			return true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Records the starting X and the cursor's current bounds, which later moves shift.
			downX = (int) event.getRawX();
			owner.cursorLeft = v.getLeft();
			owner.cursorTop = v.getTop();
			owner.cursorRight = v.getRight();
			owner.cursorBottom = v.getBottom();

			break;
		case MotionEvent.ACTION_MOVE:
			int move = (int) event.getRawX();
			// Offsets are incremental because downX is reset after each move; a cursor pushed past
			// an edge stops at that edge, inset by padding.
			int offset = move - downX;
			owner.cursorLeft = v.getLeft() + offset;
			owner.cursorRight = v.getRight() + offset;
			if (owner.cursorLeft <= owner.containerLeft + owner.padding) { // 如果移出左边界，左边界停靠
				owner.cursorLeft = owner.containerLeft + owner.padding;
				owner.cursorRight = owner.cursorLeft + v.getWidth();
			}
			if (owner.cursorRight >= owner.containerRight
					- owner.padding) { // 如果移出右边界，右边界停靠
				owner.cursorRight = owner.containerRight - owner.padding;
				owner.cursorLeft = owner.cursorRight - v.getWidth();
			}
			v.layout(owner.cursorLeft, owner.cursorTop, owner.cursorRight,
					owner.cursorBottom);
			downX = (int) event.getRawX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			owner.settleCursor();
			break;
		default:
			break;
		}
		// Returning true consumes every event, so the cursor receives the whole gesture.
		return true;
	}

}
