/*
 * Shows the web page named by the "url" extra in a WebView that has JavaScript enabled and a
 * transparent background. The view is hidden and the loading indicator is shown before the page
 * starts loading. InfoWebViewClient and InfoWebChromeClient each receive this activity, and the
 * static getWebView accessor gives outside classes a way to reach the private view.
 */
package com.it0791.dudubus.activity.info;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;

import unnamed.InfoWebChromeClient;
import unnamed.InfoWebViewClient;

public class InfoWebViewActivity extends BaseActivity {

    private WebView webView;
    private String url;

    /**
     * Static accessor so classes outside the activity, such as the two clients given this
     * instance, can reach the private webView.
     */
    public static WebView getWebView(InfoWebViewActivity activity) {
        return activity.webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        url = getIntent().getStringExtra("url");

        setTitle("资讯详情");

        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new InfoWebViewClient(this));
        webView.setWebChromeClient(new InfoWebChromeClient(this));
        webView.getSettings().setJavaScriptEnabled(true);

        // The transparent colour and a zero-alpha background drawable together let the layout
        // behind show through; the drawable may be null, hence the check.
        webView.setBackgroundColor(Color.TRANSPARENT);

        Drawable drawable = webView.getBackground();
        if (drawable != null) {
            drawable.setAlpha(0);
        }
        showLoading();
        webView.setVisibility(View.INVISIBLE);

        if (url != null && !url.startsWith("http")) {
            url = String.format("http://%s", url);
        }

        webView.loadUrl(url);

    }
}
