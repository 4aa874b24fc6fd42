/*
 * Only supplies a fixed title to TitleBarActivity; everything else is inherited.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

public class XiaoxiActivity extends TitleBarActivity {

    public XiaoxiActivity() {
        super("消息");
    }
}
