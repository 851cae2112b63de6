/*
 * Gives SDK screens a stack of root views. pushView2Stack shows a new view and keeps the ones
 * beneath it. popViewFromStack goes back one view, or finishes the activity when only one view
 * remains.
 */
package com.base.sdk.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.Stack;

public class BaseActivity extends FragmentActivity {
	/**
	 * Holds untyped View objects that are cast on each read; the top one is the view on screen.
	 */
	protected Stack mStackView = new Stack();

	/**
	 * True when the stack holds zero or one view, meaning there is no earlier view to return to.
	 */
	public Boolean isTop() {
		if (this.mStackView.size() > 1) {
			return false;
		}
		return true;
	}

	protected void popViewFromStack() {
		if (this.mStackView.size() > 1) {
			View prev = (View) this.mStackView.pop();
			prev.clearFocus();

			View current = (View) this.mStackView.peek();
			setContentView(current);
			current.requestFocus();

		} else {
			finish();
		}
	}

	/**
	 * Focus is cleared on the old top so only the new view holds it; the old view stays stacked so
	 * a later pop can restore it.
	 */
	protected void pushView2Stack(View view) {
		if (this.mStackView.size() > 0) {
			((View) this.mStackView.peek()).clearFocus();
		}
		this.mStackView.push(view);
		setContentView(view);
		view.requestFocus();
	}
}
