/*
 * Callback interface run when a popup shown by CommonUtils.showPopup closes.
 */
package com.base.sdk.util;

/**
 * 弹窗回掉事件.
 * 
 */
public interface PopupDismissCallback {

	public void onPopupDismiss();
}
