package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

/**
 * PLACEHOLDER until the login issue: the login screen.
 */
public class LoginActivity extends TitleBarActivity {

    public LoginActivity() {
        super("登录");
    }
}
