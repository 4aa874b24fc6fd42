/*
 * Two-level list of question types: each group has a name and child types, and each child has an
 * id and a name. QuestionTypeActivity builds one heading per group and one tag per child, then
 * returns the chosen children.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.entity;

import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 问题类型：分组及其下的类型
 */
public class TypeFilterEntity extends ApiResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String typeName;
        private List<ChildTypesBean> childTypes;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<ChildTypesBean> getChildTypes() {
            return childTypes;
        }

        public void setChildTypes(List<ChildTypesBean> childTypes) {
            this.childTypes = childTypes;
        }

        /**
         * Serializable so chosen children can travel in an Intent extra; with no equals, list
         * lookups match by identity.
         */
        public static class ChildTypesBean implements Serializable {

            private int id;
            private String typeName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
