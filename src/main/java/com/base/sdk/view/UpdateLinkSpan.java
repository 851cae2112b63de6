package com.base.sdk.view;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

/**
 * Clickable part of the mobile-network notice that starts the update
 * download right away.
 */
class UpdateLinkSpan extends ClickableSpan {
	final UpdateView owner;

	UpdateLinkSpan(UpdateView updateView) {
		owner = updateView;
	}

	@Override
	public void onClick(View widget) {
		// The download starts immediately, with no further network check.
		Toast.makeText(owner.context, owner.size + "m " + "立刻更新",
				Toast.LENGTH_SHORT).show();
		owner.startDownload();
	}
}
