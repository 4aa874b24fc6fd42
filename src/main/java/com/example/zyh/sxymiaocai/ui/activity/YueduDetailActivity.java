/*
 * Opens the URL passed as "url_yuedu" in the shared activity_webview layout under a fixed title.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.TitleBarActivity;

/**
 * 文章详情：打开传入的文章链接（url_yuedu）
 */
public class YueduDetailActivity extends TitleBarActivity {

    public YueduDetailActivity() {
        super("文章详情");
    }

    @Override
    public int setRootView() {
        return R.layout.activity_webview;
    }

    @Override
    public void initDatas() {
        WebView webView = (WebView) findViewById(R.id.webview_acti);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getData().getString("url_yuedu"));
    }
}
