/*
 * A two-state slide switch: a cursor image sits inside a container whose background shows on or
 * off. A tap toggles it; a drag moves the cursor through SwitchTouchListener, and on release
 * settleCursor picks the side from the cursor's center. setChecked then runs a 100 ms slide, after
 * which SwitchAnimationListener stores the final bounds and SwitchHandler lays the cursor out,
 * flipping checked and calling the listener only if the state differs. The package-private bound
 * fields are state that all three helpers read and write.
 */
package com.base.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 切换开关.
 * 
 */
public class SwitchView extends LinearLayout implements View.OnClickListener {

	private Context context;
	private RelativeLayout switchContainer;
	ImageView cursor;
	SwitchListener listener;

	/**
	 * true ON<br/>
	 * false OFF<br/>
	 */
	boolean checked = true;

	/**
	 * bounds of the container and of the cursor
	 */
	int containerLeft, containerRight;
	/**
	 * Cursor bounds in its parent's coordinates, refreshed by onLayout and moved by drags and
	 * slides before the handler applies them.
	 */
	int cursorLeft, cursorTop, cursorRight, cursorBottom;
	private Animation animation;

	/**
	 * Sets the starting side: true starts the switch on, with the cursor on the right.
	 */
	private boolean alignRight = false;

	/**
	 * check if status changed
	 */
	boolean changed = false;
	/**
	 * true means that the cursor can not be dragged
	 */
	boolean locked = false;

	// offset of interval
	int padding = 0;
	// 1 is slide to left
	// 2 is slide to right
	int animDirection = 2;

	// lays the cursor out at its final place after the slide animation
	Handler handler = new SwitchHandler(this);

	public SwitchView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public SwitchView(Context context, boolean alignRight) {
		super(context);
		this.context = context;
		this.alignRight = alignRight;
		initView();
	}

	/**
	 * initialize the view with UI resource
	 */
	private void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(
				ResourceUtil.getIdentifier(context, "layout", "basesdk_switch_view"), this);
		// Inflating with this as the root returns this, so the switch listens to its own clicks.
		view.setOnClickListener(this);

		switchContainer = (RelativeLayout) view.findViewById(ResourceUtil.getIdentifier(
				context, "id", "sv_container"));

		// The initial state follows the starting side, overriding the field's default of true.
		checked = alignRight;
		updateBackground();

		cursor = (ImageView) view.findViewById(ResourceUtil.getIdentifier(context, "id",
				"iv_switch_cursor"));
		cursor.setClickable(false);
		// The cursor is 20 by 16 dp, pinned to the left or right edge and centered vertically.
		if (!alignRight) {
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
					DensityHelper.dpToPx(context, 20), DensityHelper.dpToPx(context, 16));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					margin);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			cursor.setLayoutParams(layoutParams);
		} else {
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
					DensityHelper.dpToPx(context, 20), DensityHelper.dpToPx(context, 16));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					margin);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			cursor.setLayoutParams(layoutParams);
		}
		cursor.setOnTouchListener(new SwitchTouchListener(this));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Captures the real bounds after each layout pass; drags and slides start from these.
		containerLeft = switchContainer.getLeft();
		containerRight = switchContainer.getRight();
		cursorLeft = cursor.getLeft();
		cursorTop = cursor.getTop();
		cursorRight = cursor.getRight();
		cursorBottom = cursor.getBottom();
	}

	/**
	 * when cursor is released
	 */
	final void settleCursor() {
		// Compares the cursor's center with half the container width: for a container 100 wide and
		// a cursor 40 wide, left 25 gives center 45 and turns the switch off, while left 35 gives
		// center 55 and turns it on.
		float middle = (float) (((containerRight - containerLeft) / 2.0) - 0.0);
		if ((float) (((cursorRight - cursorLeft) / 2.0) - 0.0) + cursorLeft <= middle) {
			setChecked(false);
		} else {
			setChecked(true);
		}
	}

	/**
	 * slide cursor to flag
	 * 
	 * @param flag
	 *            true is slide to right.
	 */
	public void setChecked(boolean flag) {
		// changed records whether this slide will flip the state; checked itself changes only when
		// SwitchHandler runs after the animation, so passing the current value just slides the
		// cursor back to its side.
		if (checked != flag) {
			changed = true;
		} else {
			changed = false;
		}

		if (flag) {
			animDirection = 2;
		} else {
			animDirection = 1;
		}
		startSlide();
	}

	/**
	 * make cursor slide with animation
	 */
	private void startSlide() {
		// The slide length is the gap to the target edge inset by padding: a cursor at 60 in a
		// container starting at 0 moves -60, and sliding right with containerRight 100 and
		// cursorRight 40 moves 60.
		int mLength = 0;
		animation = null;
		if (animDirection == 1) {
			mLength = (cursorLeft - containerLeft - padding);
			animation = new TranslateAnimation(0.0f, -mLength, 0.0f, 0.0f);
		} else {
			mLength = (containerRight - padding - cursorRight);
			animation = new TranslateAnimation(0.0f, mLength, 0.0f, 0.0f);
		}
		animation.setDuration(100);
		animation.setInterpolator(new LinearInterpolator());
		animation
				.setAnimationListener(new SwitchAnimationListener(this, mLength));
		// A translate animation does not move the view's layout, so SwitchAnimationListener
		// applies the final position when it ends.
		cursor.startAnimation(animation);
	}

	/**
	 * switch background
	 */
	final void updateBackground() {
		if (checked) {
			switchContainer.setBackgroundResource(ResourceUtil.getIdentifier(context,
					"drawable", "basesdk_slide_on"));
		} else {
			switchContainer.setBackgroundResource(ResourceUtil.getIdentifier(context,
					"drawable", "basesdk_slide_off"));
		}
	}

	public void setOnSwitchListener(SwitchListener switchListener) {
		this.listener = switchListener;
	}

	/**
	 * locked set true means the cursor of switchView can not be dragged
	 * 
	 * @param locked
	 */
	public void setLocked(boolean locked) {
		// While locked, touches on the cursor are swallowed, but taps still toggle through
		// onClick.
		this.locked = locked;
	}

	@Override
	public void onClick(View v) {
		// Only clicks on the switch itself toggle it, through the same animated setChecked path.
		if (v == this) {
			this.setChecked(!checked);
		}
	}

}
