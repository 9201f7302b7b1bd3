/*
 * Opens a URL in a WebView under the BaseActivity title bar. start() packs the URL and an optional
 * title into the intent. onCreate shows the given title, and when that title is empty or null it
 * uses each page title the WebView reports instead.
 */
package com.ixrerix.healthmanagement.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrerix.healthmanagement.R;
import com.ixrerix.healthmanagement.base.BaseActivity;

/**
 * Shows a page under the title bar; without a given title the page's own title is used.
 */
public class WebActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    public static void start(Context from, String url, String title) {
        Intent intent = new Intent(from, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitleVisibility(View.VISIBLE);
        // A null title is shown as empty, and the same null makes TextUtils.isEmpty true below, so
        // page titles take over.
        setTitle(title == null ? "" : title);
        WebView webView = findViewById(R.id.web_view);
        // With a plain WebViewClient set, links open inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // title is the captured extra, not the text on screen, so when no title was given
                // every later page title replaces the last one.
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
