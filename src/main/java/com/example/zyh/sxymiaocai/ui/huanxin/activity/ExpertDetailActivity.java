/*
 * Adds no code of its own; it passes the title text, three more strings and the expert-detail URL
 * to the TeacherDetailActivity constructor.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.activity;

import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.ui.activity.TeacherDetailActivity;

/**
 * 专家详情：只拿到 expertid，名字和简介从服务器取
 */
public class ExpertDetailActivity extends TeacherDetailActivity {

    public ExpertDetailActivity() {
        super("专家详情", "expertid", ApiUrls.EXPERT_DETAIL, "expertName", "title");
    }
}
