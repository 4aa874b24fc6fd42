package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 我的直播课（即将开播或已开播）
 */
public class LiveCourseEntity {

    private String result;
    private String message;
    private List<HomeEntity.LiveData.LiveCourse> data;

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

    public List<HomeEntity.LiveData.LiveCourse> getData() {
        return data;
    }

    public void setData(List<HomeEntity.LiveData.LiveCourse> data) {
        this.data = data;
    }
}
