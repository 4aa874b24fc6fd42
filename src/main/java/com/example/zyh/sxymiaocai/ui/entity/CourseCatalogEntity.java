/*
 * Holds a course catalog: data wraps a list of points, each with a name, a free-preview code and a
 * select flag. The select flag starts false on every item, and nothing here keeps only one item
 * selected, so moving the playing mark means setting it on the new item and clearing it on the old
 * one.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 课程目录
 */
public class CourseCatalogEntity {

    private CatalogData data;

    public CatalogData getData() {
        return data;
    }

    public void setData(CatalogData data) {
        this.data = data;
    }

    public static class CatalogData {

        private List<KPoint> kpointList;

        public List<KPoint> getKpointList() {
            return kpointList;
        }

        public void setKpointList(List<KPoint> kpointList) {
            this.kpointList = kpointList;
        }

        public static class KPoint {

            private String kPointName;
            //1 免费试看
            private int isfree;
            //正在播放
            private boolean select;

            public String getKPointName() {
                return kPointName;
            }

            public void setKPointName(String kPointName) {
                this.kPointName = kPointName;
            }

            /**
             * Returns 0 when unset, which the field comment does not mark as free.
             */
            public int getIsfree() {
                return isfree;
            }

            public void setIsfree(int isfree) {
                this.isfree = isfree;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
