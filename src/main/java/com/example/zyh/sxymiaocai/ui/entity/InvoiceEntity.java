/*
 * Holds invoice choices: data wraps a list of items, each with a name and two boolean check flags.
 * Both flags default to false and are set per item, so one list can track which items are checked
 * as a type and which as content.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 发票类型和内容
 */
public class InvoiceEntity {

    private InvoiceData data;

    public InvoiceData getData() {
        return data;
    }

    public void setData(InvoiceData data) {
        this.data = data;
    }

    public static class InvoiceData {

        private List<InvoiceItem> list;

        public List<InvoiceItem> getList() {
            return list;
        }

        public void setList(List<InvoiceItem> list) {
            this.list = list;
        }

        public static class InvoiceItem {

            private String name;
            /**
             * Neither flag clears the other or touches any other item; keeping a single checked
             * item per group is up to the caller.
             */
            private boolean check_type;
            private boolean check_content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isCheck_type() {
                return check_type;
            }

            public void setCheck_type(boolean check_type) {
                this.check_type = check_type;
            }

            public boolean isCheck_content() {
                return check_content;
            }

            public void setCheck_content(boolean check_content) {
                this.check_content = check_content;
            }
        }
    }
}
