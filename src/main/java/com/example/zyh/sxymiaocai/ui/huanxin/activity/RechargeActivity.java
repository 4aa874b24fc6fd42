/*
 * Only passes its recharge title text to TitleBarActivity, nothing else.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

/**
 * 充值
 */
public class RechargeActivity extends TitleBarActivity {

    public RechargeActivity() {
        super("充值");
    }
}
