/*
 * Loads the page path of the PageEntity passed as "entity" in the launch data into the WebView of
 * activity_webview, under an empty title.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.webkit.WebView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.TitleBarActivity;
import com.example.zyh.sxymiaocai.ui.entity.PageEntity;

/**
 * 显示传入页面（entity）的网页
 */
public class WebViewActivity extends TitleBarActivity {

    public WebViewActivity() {
        super("");
    }

    @Override
    public int setRootView() {
        return R.layout.activity_webview;
    }

    @Override
    public void initDatas() {
        // The stored value must be a PageEntity, or the cast throws ClassCastException.
        PageEntity entity = (PageEntity) getData().getSerializable("entity");
        ((WebView) findViewById(R.id.webview_acti)).loadUrl(entity.getPagePath());
    }
}
