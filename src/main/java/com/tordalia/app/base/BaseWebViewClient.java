/*
 * Loads every clicked link in the same WebView. Returning true marks the URL as handled.
 */
package com.tordalia.app.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
