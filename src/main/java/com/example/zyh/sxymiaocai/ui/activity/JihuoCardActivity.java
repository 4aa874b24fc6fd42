/*
 * Screen with only the shared title bar, titled 激活会员卡, which its back button closes.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

public class JihuoCardActivity extends TitleBarActivity {

    public JihuoCardActivity() {
        super("激活会员卡");
    }
}
