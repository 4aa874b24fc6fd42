/*
 * Value object filled once by the constructor and read only through getters. None of its fields
 * has a setter, so its content is fixed at creation.
 */
package com.example.zyh.sxylibrary.util;

/**
 * 待发送的聊天消息：内容、接收人、所属问题
 */
public class PendingMessage {

    private String message;
    private String tousername;
    private String qid;
    private boolean success;

    public PendingMessage(String message, String tousername, String qid) {
        this.message = message;
        this.tousername = tousername;
        this.qid = qid;
    }

    public String getMessage() {
        return message;
    }

    public String getTousername() {
        return tousername;
    }

    public String getQid() {
        return qid;
    }

    public boolean isSuccess() {
        return success;
    }
}
