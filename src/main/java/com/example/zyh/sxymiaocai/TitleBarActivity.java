/*
 * Supplies a default layout and a title bar whose text comes from the constructor and whose back
 * button finishes the activity. Subclasses that use their own layout and call super.initViews must
 * include tv_name_title_layout and imgv_back_title_layout, or findViewById returns null.
 */
package com.example.zyh.sxymiaocai;

import android.view.View;
import android.widget.TextView;

/**
 * 只有标题栏的页面：标题和返回键
 */
public abstract class TitleBarActivity extends SXYBaseActivity {

    private final String title;

    protected TitleBarActivity(String title) {
        this.title = title;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_title_bar;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_name_title_layout)).setText(title);
        findViewById(R.id.imgv_back_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killSelf();
            }
        });
    }
}
