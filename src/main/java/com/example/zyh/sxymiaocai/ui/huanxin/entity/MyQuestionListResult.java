/*
 * Wraps a list of QuestionDetail items as its data, reusing the detail type for list rows; data
 * stays null until set.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.entity;

import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;

import java.util.List;

/**
 * 我的咨询列表
 */
public class MyQuestionListResult extends ApiResponse {

    private List<QuestionDetailResult.QuestionDetail> data;

    public List<QuestionDetailResult.QuestionDetail> getData() {
        return data;
    }

    public void setData(List<QuestionDetailResult.QuestionDetail> data) {
        this.data = data;
    }
}
