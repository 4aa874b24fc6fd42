/*
 * Holds a paged order list: a result string and data wrapping order items, each with id, sale
 * name, picture, price and pay state. It keeps its own result field instead of extending
 * ApiResponse, so no message is read.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListResponse {

    private String result;
    private OrderListData data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public OrderListData getData() {
        return data;
    }

    public void setData(OrderListData data) {
        this.data = data;
    }

    public static class OrderListData {

        private List<OrderItem> page;

        public List<OrderItem> getPage() {
            return page;
        }

        public void setPage(List<OrderItem> page) {
            this.page = page;
        }

        public static class OrderItem {

            /**
             * An int id that reads 0 when unset.
             */
            private int orderId;
            private String saleName;
            private String picture;
            /**
             * Primitive double, so a missing price reads 0.0, the same as a free item.
             */
            private double price;
            //INIT 未支付，SUCCESS 已支付
            private String payState;

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getSaleName() {
                return saleName;
            }

            public void setSaleName(String saleName) {
                this.saleName = saleName;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            /**
             * Compare with the constant first, as in "SUCCESS".equals(getPayState()), because the
             * field is null when unset, and any other value is neither paid nor unpaid under the
             * field comment.
             */
            public String getPayState() {
                return payState;
            }

            public void setPayState(String payState) {
                this.payState = payState;
            }
        }
    }
}
