/*
 * Only passes its title text to TitleBarActivity; it defines nothing else.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

/**
 * 找老师（提问成功后带着问题 qid 打开）
 */
public class FindTeacherActivity extends TitleBarActivity {

    public FindTeacherActivity() {
        super("找老师");
    }
}
