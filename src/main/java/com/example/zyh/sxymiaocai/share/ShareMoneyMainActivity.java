/*
 * Screen with only the shared title bar, titled 分享赚钱, which its back button closes.
 */
package com.example.zyh.sxymiaocai.share;

import com.example.zyh.sxymiaocai.TitleBarActivity;

public class ShareMoneyMainActivity extends TitleBarActivity {

    public ShareMoneyMainActivity() {
        super("分享赚钱");
    }
}
