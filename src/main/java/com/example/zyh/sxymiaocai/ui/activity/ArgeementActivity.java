/*
 * Screen with only the shared title bar, titled 用户服务协议, which its back button closes.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

public class ArgeementActivity extends TitleBarActivity {

    public ArgeementActivity() {
        super("用户服务协议");
    }
}
