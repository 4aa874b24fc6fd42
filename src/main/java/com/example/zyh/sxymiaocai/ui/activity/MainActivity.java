package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

/**
 * PLACEHOLDER until the login and My page issues: the launcher.
 */
public class MainActivity extends TitleBarActivity {

    public MainActivity() {
        super("我的");
    }
}
