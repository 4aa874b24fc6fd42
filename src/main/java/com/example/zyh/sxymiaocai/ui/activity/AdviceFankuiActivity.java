/*
 * Screen with only the shared title bar, titled 意见反馈, which its back button closes.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

public class AdviceFankuiActivity extends TitleBarActivity {

    public AdviceFankuiActivity() {
        super("意见反馈");
    }
}
