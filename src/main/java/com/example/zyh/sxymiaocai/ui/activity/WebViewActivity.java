package com.example.zyh.sxymiaocai.ui.activity;

import android.view.View;
import android.webkit.WebView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.ui.entity.PageEntity;

/**
 * 显示传入页面（entity）的网页
 */
public class WebViewActivity extends SXYBaseActivity {

    @Override
    public int setRootView() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
        findViewById(R.id.imgv_back_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killSelf();
            }
        });
        PageEntity entity = (PageEntity) getData().getSerializable("entity");
        ((WebView) findViewById(R.id.webview_acti)).loadUrl(entity.getPagePath());
    }
}
