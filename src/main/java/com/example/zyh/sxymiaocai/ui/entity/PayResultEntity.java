/*
 * Holds a payment result reply: result and message from ApiResponse, and data wrapping a list of
 * purchase records. PageBean and MemberRecordBean are nested in PayResultEntity itself, not in
 * DataBean, so code names them PayResultEntity.PageBean. A record's memberRecord holds an end date
 * and a member type, and it may be null when the reply omits it.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 微信支付结果：result 为 true、false 或 wait（未支付）
 */
public class PayResultEntity extends ApiResponse {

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
    }

    public static class PageBean {

        //TH199、TH999、COURSE 或会员卡
        private String cardType;
        private String cardtypetitle;
        /**
         * Primitive double, so an absent price reads 0.0.
         */
        private double realPrice;
        private String payTime;
        private String externalOrderNo;
        /**
         * Null for records with no member data; read getEndDate only after a null check.
         */
        private MemberRecordBean memberRecord;

        /**
         * Null when unset, so compare with equals against a constant rather than calling methods
         * on it.
         */
        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCardtypetitle() {
            return cardtypetitle;
        }

        public void setCardtypetitle(String cardtypetitle) {
            this.cardtypetitle = cardtypetitle;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getExternalOrderNo() {
            return externalOrderNo;
        }

        public void setExternalOrderNo(String externalOrderNo) {
            this.externalOrderNo = externalOrderNo;
        }

        public MemberRecordBean getMemberRecord() {
            return memberRecord;
        }

        public void setMemberRecord(MemberRecordBean memberRecord) {
            this.memberRecord = memberRecord;
        }
    }

    public static class MemberRecordBean {

        /**
         * The end date is kept as a string with no parsing.
         */
        private String endDate;
        /**
         * An int code that reads 0 when unset; its values are not defined here.
         */
        private int memberType;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }
    }
}
