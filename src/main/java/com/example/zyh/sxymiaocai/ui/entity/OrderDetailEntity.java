/*
 * Holds one order's details: a result string, and data with order numbers, create and pay times
 * and an optional invoice request. It does not extend ApiResponse, so there is no message field.
 * Only the nested InvoiceApplyBean implements Serializable, so it alone can go through Java
 * serialization, such as an Android Intent extra or Bundle.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.io.Serializable;

/**
 * 订单详情
 */
public class OrderDetailEntity {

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

        private String orderNo;
        /**
         * A second order number kept beside orderNo; both are strings, so leading zeros survive.
         */
        private String externalOrderNo;
        private String createTime;
        /**
         * Null when the reply omits it; times are kept as strings with no parsing.
         */
        private String payTime;
        private InvoiceApplyBean invoiceApply;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getExternalOrderNo() {
            return externalOrderNo;
        }

        public void setExternalOrderNo(String externalOrderNo) {
            this.externalOrderNo = externalOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        /**
         * Null when the reply carries no invoice object, so check it before reading title or
         * content.
         */
        public InvoiceApplyBean getInvoiceApply() {
            return invoiceApply;
        }

        public void setInvoiceApply(InvoiceApplyBean invoiceApply) {
            this.invoiceApply = invoiceApply;
        }

        /**
         * Serializing DataBean itself would throw NotSerializableException, because only this
         * inner class implements Serializable.
         */
        public static class InvoiceApplyBean implements Serializable {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
