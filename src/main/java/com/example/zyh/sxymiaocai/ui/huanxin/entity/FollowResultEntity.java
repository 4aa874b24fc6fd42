package com.example.zyh.sxymiaocai.ui.huanxin.entity;

/**
 * 关注/取关的结果
 */
public class FollowResultEntity {

    private String result;
    private String message;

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
}
