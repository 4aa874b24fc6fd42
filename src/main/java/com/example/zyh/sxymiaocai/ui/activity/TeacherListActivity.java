/*
 * Only supplies a fixed title to TitleBarActivity; all other behavior is inherited.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import com.example.zyh.sxymiaocai.TitleBarActivity;

/**
 * 老师列表
 */
public class TeacherListActivity extends TitleBarActivity {

    public TeacherListActivity() {
        super("全部老师");
    }
}
