/*
 * Describes a recommended course reply: data holds a page list of courses, each with logo, name,
 * play count, pay code and a nested teacher. Reading a teacher name goes
 * getData().getPage().get(i).getEduTeacher().getTeacherName(), and each step can be null when the
 * reply omits that part.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 点播推荐课程
 */
public class DianboCourseTuijianEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        public void setPage(List<PageBean> page) {
            this.page = page;
        }

        public static class PageBean {

            private String logo;
            private String name;
            /**
             * Play count as an int; it reads 0 when unset.
             */
            private int pagePlaycount;
            //1 免费
            private int isPay;
            /**
             * Null when the reply has no teacher object, so check it before calling
             * getTeacherName.
             */
            private EduTeacherBean eduTeacher;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPagePlaycount() {
                return pagePlaycount;
            }

            public void setPagePlaycount(int pagePlaycount) {
                this.pagePlaycount = pagePlaycount;
            }

            /**
             * Unset reads 0, which counts as not free under the field comment, so a missing value
             * looks like a paid course.
             */
            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }

            public EduTeacherBean getEduTeacher() {
                return eduTeacher;
            }

            public void setEduTeacher(EduTeacherBean eduTeacher) {
                this.eduTeacher = eduTeacher;
            }

            /**
             * Carries only the teacher's name; the fuller teacher data is in
             * HomeEntity.TeacherData.Teacher.
             */
            public static class EduTeacherBean {

                private String teacherName;

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }
            }
        }
    }
}
