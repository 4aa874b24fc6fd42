/*
 * Holds a trial course list reply: data wraps a page list of courses, each with id, name, logo,
 * price, play count and three int status codes. The codes are separate fields, so as far as this
 * class goes a course can be free, limited free and bought at once; callers decide which one wins.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 试听课程
 */
public class DianboListEntity {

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

            private int id;
            private String name;
            private String logo;
            /**
             * Boxed Double, unlike the primitive double in
             * HomeEntity.RecommendData.RecommendCourse, so an absent price stays null instead of
             * becoming 0.0.
             */
            private Double currentPrice;
            private int pagePlaycount;
            //1 免费
            private int isPay;
            //1 限免
            private int isFree;
            //2 已购买
            private int alreadyBuy;

            /**
             * Zero when unset, which cannot be told apart from a real id of 0.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            /**
             * May return null; unboxing it into a double, for example to format it, throws
             * NullPointerException.
             */
            public Double getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(Double currentPrice) {
                this.currentPrice = currentPrice;
            }

            public int getPagePlaycount() {
                return pagePlaycount;
            }

            public void setPagePlaycount(int pagePlaycount) {
                this.pagePlaycount = pagePlaycount;
            }

            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            /**
             * Unset reads 0, so only an explicit 2 marks the course as bought under the field
             * comment.
             */
            public int getAlreadyBuy() {
                return alreadyBuy;
            }

            public void setAlreadyBuy(int alreadyBuy) {
                this.alreadyBuy = alreadyBuy;
            }
        }
    }
}
