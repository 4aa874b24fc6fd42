/*
 * Adds an int code and a nested object holding the created question's id to the base reply fields.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.entity;

import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;

/**
 * 提交问题的结果，code为-1时余额不足
 */
public class SubmitQuestionResult extends ApiResponse {

    private int code;
    private SubmitQuestionData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SubmitQuestionData getData() {
        return data;
    }

    public void setData(SubmitQuestionData data) {
        this.data = data;
    }

    public static class SubmitQuestionData {

        /**
         * Read through getData().getQId(); data stays null until set, and qId reads 0 until set.
         */
        private int qId;

        public int getQId() {
            return qId;
        }

        public void setQId(int qId) {
            this.qId = qId;
        }
    }
}
