/*
 * Holds followed teachers: result and message from ApiResponse, and data wrapping a page list of
 * items with teacher id and name. Reading a name goes getData().getPage().get(i).getTeacherName(),
 * and data or page may be null when the reply omits them.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 已关注的老师
 */
public class TeacherListEntity extends ApiResponse {

    private TeacherPage data;

    public TeacherPage getData() {
        return data;
    }

    public void setData(TeacherPage data) {
        this.data = data;
    }

    public static class TeacherPage {

        private List<TeacherItem> page;

        public List<TeacherItem> getPage() {
            return page;
        }

        public void setPage(List<TeacherItem> page) {
            this.page = page;
        }

        public static class TeacherItem {

            /**
             * Lowercase teacherid, unlike id in ExpertListEntity.ExpertItem; it reads 0 when
             * unset.
             */
            private int teacherid;
            private String teacherName;

            public int getTeacherid() {
                return teacherid;
            }

            public void setTeacherid(int teacherid) {
                this.teacherid = teacherid;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }
        }
    }
}
