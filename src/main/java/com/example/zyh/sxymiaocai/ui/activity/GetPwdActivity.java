/*
 * Screen with only the shared title bar, titled 找回密码, which its back button closes.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

public class GetPwdActivity extends TitleBarActivity {

    public GetPwdActivity() {
        super("找回密码");
    }
}
