/*
 * Holds a login reply: result and message from ApiResponse, plus a data object with the user's id,
 * token, name, phone, vip fields and image. Every field is a String, uid and vip included, so
 * numeric ids or flags arrive as text and must be compared with equals, not ==.
 */
package com.example.zyh.sxymiaocai.ui.entity;

/**
 * 登录返回
 */
public class LoginEntity extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String uid;
        private String token;
        private String name;
        private String phone;
        /**
         * vip and vipdate are plain strings; nothing here parses the date or checks it against
         * vip.
         */
        private String vip;
        private String vipdate;
        private String img;

        /**
         * Null when the reply has no uid; no conversion to a number happens here.
         */
        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getVipdate() {
            return vipdate;
        }

        public void setVipdate(String vipdate) {
            this.vipdate = vipdate;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
