/*
 * Gathers three home sections, live courses, recommended courses and teachers, each a nested
 * holder around one list. The top-level fields are independent, so any mix of sections can be
 * present. LiveCourse is also the item type of LiveCourseEntity, so changing it changes both
 * replies.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 首页：直播、推荐课程、讲师
 */
public class HomeEntity {

    /**
     * Each of these three fields is null until its setter runs, so callers check it before calling
     * getCourses or getTeachers.
     */
    private LiveData liveData;
    private RecommendData recommendData;
    private TeacherData teacherData;

    public LiveData getLiveData() {
        return liveData;
    }

    public void setLiveData(LiveData liveData) {
        this.liveData = liveData;
    }

    public RecommendData getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(RecommendData recommendData) {
        this.recommendData = recommendData;
    }

    public TeacherData getTeacherData() {
        return teacherData;
    }

    public void setTeacherData(TeacherData teacherData) {
        this.teacherData = teacherData;
    }

    public static class LiveData {

        private List<LiveCourse> courses;

        public List<LiveCourse> getCourses() {
            return courses;
        }

        public void setCourses(List<LiveCourse> courses) {
            this.courses = courses;
        }

        /**
         * Shared with LiveCourseEntity; adding or renaming a field here changes what both replies
         * carry.
         */
        public static class LiveCourse {

            private String logo;
            private String name;
            /**
             * The start time is kept as a string; no parsing or format check happens here.
             */
            private String liveBeginTime;
            //1 免费
            private int isPay;
            //2 已购买
            private int alreadyBuy;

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

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(String liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            /**
             * Unset reads 0, which is not the free value named in the field comment.
             */
            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }

            /**
             * Like isPay this is an int code: only 2 means bought under the field comment, and the
             * default 0 does not.
             */
            public int getAlreadyBuy() {
                return alreadyBuy;
            }

            public void setAlreadyBuy(int alreadyBuy) {
                this.alreadyBuy = alreadyBuy;
            }
        }
    }

    public static class RecommendData {

        private List<RecommendCourse> courses;

        public List<RecommendCourse> getCourses() {
            return courses;
        }

        public void setCourses(List<RecommendCourse> courses) {
            this.courses = courses;
        }

        /**
         * Carries the same pay and bought codes as LiveCourse, plus play count and price, but no
         * start time.
         */
        public static class RecommendCourse {

            private String logo;
            private String name;
            private int pagePlaycount;
            /**
             * Primitive double, so a missing price reads 0.0 and cannot be told apart from a real
             * price of zero; DianboListEntity uses a boxed Double instead.
             */
            private double currentPrice;
            //1 免费
            private int isPay;
            //2 已购买
            private int alreadyBuy;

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
             * Returns a binary double; for example 0.1 plus 0.2 gives 0.30000000000000004, so
             * round before showing sums.
             */
            public double getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(double currentPrice) {
                this.currentPrice = currentPrice;
            }

            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }

            public int getAlreadyBuy() {
                return alreadyBuy;
            }

            public void setAlreadyBuy(int alreadyBuy) {
                this.alreadyBuy = alreadyBuy;
            }
        }
    }

    public static class TeacherData {

        /**
         * This list is named teachers, while the other two sections name theirs courses.
         */
        private List<Teacher> teachers;

        public List<Teacher> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<Teacher> teachers) {
            this.teachers = teachers;
        }

        public static class Teacher {

            /**
             * Stored as given; nothing here checks whether it is a full address or a relative
             * path.
             */
            private String picPath;
            private String teacherName;
            private String career;
            private int courseNum;

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getCareer() {
                return career;
            }

            public void setCareer(String career) {
                this.career = career;
            }

            /**
             * Count as an int; unset reads 0, the same as a teacher with no courses.
             */
            public int getCourseNum() {
                return courseNum;
            }

            public void setCourseNum(int courseNum) {
                this.courseNum = courseNum;
            }
        }
    }
}
