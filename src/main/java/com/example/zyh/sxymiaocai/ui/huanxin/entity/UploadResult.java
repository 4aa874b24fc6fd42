/*
 * Upload reply with an int status code and a nested data object holding one int id; unlike the
 * other replies, it does not extend ApiResponse.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.entity;

/**
 * 上传文件的结果，code为200时成功
 */
public class UploadResult {

    private int code;
    private UploadData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UploadData getData() {
        return data;
    }

    public void setData(UploadData data) {
        this.data = data;
    }

    public static class UploadData {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
