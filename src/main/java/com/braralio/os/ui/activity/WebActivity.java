/*
 * Shows a web page in a WebView under an optional header title. launch passes the title text and
 * URL as intent extras, and readArguments reads them back. initViews sets up the WebView, keeps
 * http links inside it, drives the progress bar from load progress and loads the page. Back steps
 * through the page history, and onDestroy detaches and destroys the WebView.
 */
package com.braralio.os.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.braralio.os.R;

import app.util.CallerLog;
import app.base.ui.BaseActivity;

public class WebActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    public LinearLayout ll_root;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;

    public String pageTitle, pageUrl;

    /**
     * The title is looked up here from a string resource. A resource_id of 0 or below starts
     * nothing, and the caller gets no error.
     */
    public static void launch(Context context, int resource_id, String url) {
        if (resource_id > 0) {
            String title = context.getString(resource_id);
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("href", url);
            context.startActivity(intent);
        }
    }

    @Override
    public void readArguments(Bundle bundle) {
        pageTitle = bundle.getString("title");
        pageUrl = bundle.getString("href");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        // The title is set only if the layout contains a header_title view.
        if (!TextUtils.isEmpty(pageTitle)) {
            TextView tv = findViewById(R.id.header_title);
            if (tv != null) {
                tv.setText(pageTitle);
            }
        }
        // Without a URL the WebView is left unconfigured and blank.
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        // This later call replaces the LOAD_CACHE_ELSE_NETWORK mode set above, so pages are
        // fetched without using the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CallerLog.info(logTag, "url: " + url);
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                if (url.toLowerCase().startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                CallerLog.info(logTag, "onProgressChanged: " + progress);
                // A progress of 42 sets the bar to 42, and only 100 hides it. Nothing shows the
                // bar again for later page loads.
                if (progress < 100) {
                    mProgressBar.setProgress(progress);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.loadUrl(pageUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from ll_root before destroy(), so it is out of the view
        // hierarchy when destroyed.
        ll_root.removeView(mWebView);
        mWebView.destroy();
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and only leaves the screen when no history is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
