/*
 * Only passes its bill title text to TitleBarActivity.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

public class MyBillActivity extends TitleBarActivity {

    public MyBillActivity() {
        super("我的账单");
    }
}
