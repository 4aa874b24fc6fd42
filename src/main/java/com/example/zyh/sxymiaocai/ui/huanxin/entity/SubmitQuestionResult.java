package com.example.zyh.sxymiaocai.ui.huanxin.entity;

/**
 * 提交问题的结果，code为-1时余额不足
 */
public class SubmitQuestionResult {

    private String result;
    private String message;
    private int code;
    private SubmitQuestionData data;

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

        private int qId;

        public int getQId() {
            return qId;
        }

        public void setQId(int qId) {
            this.qId = qId;
        }
    }
}
