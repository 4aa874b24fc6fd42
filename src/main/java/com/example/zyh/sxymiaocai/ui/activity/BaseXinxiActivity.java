/*
 * Screen with only the shared title bar, titled 基本信息, which its back button closes.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

public class BaseXinxiActivity extends TitleBarActivity {

    public BaseXinxiActivity() {
        super("基本信息");
    }
}
