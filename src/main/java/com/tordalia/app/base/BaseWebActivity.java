/*
 * Shows a URL in a WebView that keeps link clicks inside itself. getUrl picks the URL from the
 * "category" extra, and subclasses may override it.
 */
package com.tordalia.app.base;

import android.os.Bundle;
import android.webkit.WebView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;

/**
 * 网页界面。extra "category"：1 服务条款，2（默认）购买设备页
 */
public class BaseWebActivity extends BaseActivity {
	protected WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new BaseWebViewClient());
		webView.loadUrl(getUrl());
	}

	protected String getUrl() {
		// A missing extra defaults to 2, and any value other than 1, such as 3, also yields the
		// purchase URL.
		if (getIntent().getIntExtra("category", 2) == 1) {
			return MyApplication.serviceItemUrl;
		}
		return MyApplication.getPreferences().purchaseUrl;
	}
}
