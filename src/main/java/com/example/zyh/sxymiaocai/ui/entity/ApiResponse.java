/*
 * Holds a reply's result and message strings; six response classes in this package extend it and
 * add their own data field.
 */
package com.example.zyh.sxymiaocai.ui.entity;

/**
 * 只有结果和提示的返回
 */
public class ApiResponse {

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
