/*
 * Wraps an article list reply: result and message come from ApiResponse, and data holds one page
 * of articles, each with id, title, picture, link and a favorite flag. Callers read
 * getData().getPage() and must handle null at either level when the reply lacks that part.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 文章列表
 */
public class ArticleListResponse extends ApiResponse {

    private ArticleListData data;

    public ArticleListData getData() {
        return data;
    }

    public void setData(ArticleListData data) {
        this.data = data;
    }

    public static class ArticleListData {

        /**
         * Null until set; an empty list is a page with no articles.
         */
        private List<Article> page;

        public List<Article> getPage() {
            return page;
        }

        public void setPage(List<Article> page) {
            this.page = page;
        }

        public static class Article {

            private int id;
            private String title;
            private String picture;
            private String linkUrl;
            //收藏状态：1 已收藏，0 未收藏
            private int isNotFavorites;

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

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            /**
             * Returns 0 when the field was never set, which the field comment reads as not
             * favorited.
             */
            public int getIsNotFavorites() {
                return isNotFavorites;
            }

            public void setIsNotFavorites(int isNotFavorites) {
                this.isNotFavorites = isNotFavorites;
            }
        }
    }
}
