/*
 * Returns the user's live courses as a bare list of HomeEntity.LiveData.LiveCourse, with result
 * and message from ApiResponse.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 我的直播课（即将开播或已开播）
 */
public class LiveCourseEntity extends ApiResponse {

    private List<HomeEntity.LiveData.LiveCourse> data;

    public List<HomeEntity.LiveData.LiveCourse> getData() {
        return data;
    }

    public void setData(List<HomeEntity.LiveData.LiveCourse> data) {
        this.data = data;
    }
}
