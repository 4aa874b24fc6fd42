package com.example.zyh.sxymiaocai.ui.huanxin.entity;

import java.util.List;

/**
 * 我的咨询列表
 */
public class MyQuestionListResult {

    private String result;
    private String message;
    private List<QuestionDetailResult.QuestionDetail> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<QuestionDetailResult.QuestionDetail> getData() {
        return data;
    }

    public void setData(List<QuestionDetailResult.QuestionDetail> data) {
        this.data = data;
    }
}
