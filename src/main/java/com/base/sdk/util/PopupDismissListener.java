/*
 * Forwards each popup dismissal to whatever callback CommonUtils currently stores.
 */
package com.base.sdk.util;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	@Override
	public void onDismiss() {
		CommonUtils.callback.onPopupDismiss();
	}
}
