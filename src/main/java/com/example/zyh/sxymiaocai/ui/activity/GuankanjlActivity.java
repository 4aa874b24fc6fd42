/*
 * Screen with only the shared title bar, titled 观看记录, which its back button closes.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

public class GuankanjlActivity extends TitleBarActivity {

    public GuankanjlActivity() {
        super("观看记录");
    }
}
