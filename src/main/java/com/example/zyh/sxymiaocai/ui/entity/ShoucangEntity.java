/*
 * Holds the user's favorites as a bare list under data, with result and message from ApiResponse.
 * Each item has only id, title and picture, with no field telling a course from an article, so the
 * caller has to know which kind it asked for.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 我的收藏（课程或文章）
 */
public class ShoucangEntity extends ApiResponse {

    private List<ShoucangItem> data;

    public List<ShoucangItem> getData() {
        return data;
    }

    public void setData(List<ShoucangItem> data) {
        this.data = data;
    }

    public static class ShoucangItem {

        private int id;
        private String title;
        private String picture;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
