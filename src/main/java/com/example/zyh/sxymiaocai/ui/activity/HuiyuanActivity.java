/*
 * Screen with only the shared title bar, titled 会员中心, which its back button closes.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

public class HuiyuanActivity extends TitleBarActivity {

    public HuiyuanActivity() {
        super("会员中心");
    }
}
