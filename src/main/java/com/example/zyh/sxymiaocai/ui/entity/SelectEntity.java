/*
 * Holds a list of choices, each a name with an image url; unlike InvoiceEntity's check flags,
 * nothing here marks which one is picked.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 选择项：名称和图标
 */
public class SelectEntity {

    private List<SEntity> data;

    public List<SEntity> getData() {
        return data;
    }

    public void setData(List<SEntity> data) {
        this.data = data;
    }

    public static class SEntity {

        private String name;
        /**
         * Stored as given, with no check that it is a valid address.
         */
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
