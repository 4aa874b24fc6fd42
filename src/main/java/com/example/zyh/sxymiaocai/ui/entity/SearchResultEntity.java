/*
 * Holds a hot-word reply: a result string and data wrapping a page list of items, each holding one
 * term in sName. It does not extend ApiResponse.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 搜索热词
 */
public class SearchResultEntity {

    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no page list.
         */
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        public void setPage(List<PageBean> page) {
            this.page = page;
        }

        public static class PageBean {

            private String sName;

            /**
             * Returns null for an item with no term.
             */
            public String getSName() {
                return sName;
            }

            public void setSName(String sName) {
                this.sName = sName;
            }
        }
    }
}
