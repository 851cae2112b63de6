/*
 * Loads every link the page opens in the same WebView; returning true stops the system from
 * handling the URL itself.
 */
package com.base.sdk.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadClient extends WebViewClient {

    final AdView owner;

    UrlLoadClient(AdView adView) {
        super();
        this.owner = adView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
