/*
 * Data model for a course list response shaped as data, then a page list of courses, each with a
 * nested teacher object. The getter and setter pairs follow JavaBean naming, which mappers such as
 * fastjson use to match response keys by name. A renamed field would therefore stay at its
 * default. When a key is absent, int fields stay 0 and object or string fields stay null.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 案例课程：点播和直播
 */
public class AnliEntity {

    private AnliData data;

    public AnliData getData() {
        return data;
    }

    public void setData(AnliData data) {
        this.data = data;
    }

    /**
     * The wrapper object under the response's data key.
     */
    public static class AnliData {

        /**
         * Null when the response carries no page list, as opposed to an empty list.
         */
        private List<AnliCourse> page;

        public List<AnliCourse> getPage() {
            return page;
        }

        public void setPage(List<AnliCourse> page) {
            this.page = page;
        }

        public static class AnliCourse {

            private String logo;
            private String name;
            //COURSE、LECTURECOURSE 点播；LIVE、LECTURELIVE 直播
            private String sellType;
            /**
             * Defaults to 0 when the key is missing.
             */
            private int pagePlaycount;
            /**
             * Kept as the raw string; no date parsing happens here.
             */
            private String liveBeginTime;
            /**
             * Defaults to 0 when the key is missing.
             */
            private int lookCount;
            //1 免费
            private int isPay;
            /**
             * Null when the course has no teacher object, so callers check it before reading the
             * name.
             */
            private EduTeacher eduTeacher;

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

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public int getPagePlaycount() {
                return pagePlaycount;
            }

            public void setPagePlaycount(int pagePlaycount) {
                this.pagePlaycount = pagePlaycount;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(String liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            public int getLookCount() {
                return lookCount;
            }

            public void setLookCount(int lookCount) {
                this.lookCount = lookCount;
            }

            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }

            public EduTeacher getEduTeacher() {
                return eduTeacher;
            }

            public void setEduTeacher(EduTeacher eduTeacher) {
                this.eduTeacher = eduTeacher;
            }

            /**
             * Only the teacher's name is mapped from the nested object; any other keys there are
             * not kept.
             */
            public static class EduTeacher {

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
