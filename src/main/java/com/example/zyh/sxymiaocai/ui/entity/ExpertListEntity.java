/*
 * Holds one page of followed experts as a bare list under data, with its own result string instead
 * of extending ApiResponse, so it has no message field.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 已关注的专家，一页
 */
public class ExpertListEntity {

    private String result;
    /**
     * The list sits directly under data, with no page wrapper as in TeacherListEntity.
     */
    private List<ExpertItem> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ExpertItem> getData() {
        return data;
    }

    public void setData(List<ExpertItem> data) {
        this.data = data;
    }

    public static class ExpertItem {

        private int id;
        private String expertName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }
    }
}
