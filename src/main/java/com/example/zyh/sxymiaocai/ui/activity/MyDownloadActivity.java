/*
 * Only supplies a fixed title to TitleBarActivity; everything else is inherited.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

public class MyDownloadActivity extends TitleBarActivity {

    public MyDownloadActivity() {
        super("我的下载");
    }
}
