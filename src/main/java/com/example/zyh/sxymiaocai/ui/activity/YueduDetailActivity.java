package com.example.zyh.sxymiaocai.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYBaseActivity;

/**
 * 文章详情：打开传入的文章链接（url_yuedu）
 */
public class YueduDetailActivity extends SXYBaseActivity {

    private WebView webView;

    @Override
    public int setRootView() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
        ImageView backImage = (ImageView) findViewById(R.id.imgv_back_title_layout);
        TextView titleText = (TextView) findViewById(R.id.tv_name_title_layout);
        webView = (WebView) findViewById(R.id.webview_acti);
        titleText.setText("文章详情");
        webView.setWebViewClient(new WebViewClient());
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killSelf();
            }
        });
    }

    @Override
    public void initDatas() {
        webView.loadUrl(getData().getString("url_yuedu"));
    }
}
