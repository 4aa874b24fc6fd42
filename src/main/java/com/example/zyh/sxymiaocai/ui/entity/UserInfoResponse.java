/*
 * Holds a user-info reply: the base ApiResponse fields plus one Data object with a VIP flag and
 * date, contact details, a card type name, a picture string and three nested objects for avatar,
 * points score and balance. Every type here is a plain bean of private fields with get/set pairs
 * and no logic, so whatever fills it decides every value. A nested object that is never set stays
 * null, so chains such as getData().getUserExpand().getAvatar() need a null check at each step.
 */
package com.example.zyh.sxymiaocai.ui.entity;

/**
 * 用户信息
 */
public class UserInfoResponse extends ApiResponse {

    /**
     * Stays null until set, so every read of the user fields goes through a null check on this
     * first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Kept as an int, so a value that is never set reads as 0, not null.
         */
        private int vip;
        private String vipDate;
        private String nickname;
        private String mobile;
        private String email;
        /**
         * Also an int, so it defaults to 0 when never set.
         */
        private int isNotLookMsg;
        private String cardtypename;
        private String mobilepicurl;
        /**
         * This and the two nested objects below default to null, unlike the int fields above.
         */
        private UserExpand userExpand;
        private EduUserIntegral eduUserIntegral;
        private ImUserAccount imUserAccount;

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getVipDate() {
            return vipDate;
        }

        public void setVipDate(String vipDate) {
            this.vipDate = vipDate;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getIsNotLookMsg() {
            return isNotLookMsg;
        }

        public void setIsNotLookMsg(int isNotLookMsg) {
            this.isNotLookMsg = isNotLookMsg;
        }

        public String getCardtypename() {
            return cardtypename;
        }

        public void setCardtypename(String cardtypename) {
            this.cardtypename = cardtypename;
        }

        public String getMobilepicurl() {
            return mobilepicurl;
        }

        public void setMobilepicurl(String mobilepicurl) {
            this.mobilepicurl = mobilepicurl;
        }

        public UserExpand getUserExpand() {
            return userExpand;
        }

        public void setUserExpand(UserExpand userExpand) {
            this.userExpand = userExpand;
        }

        public EduUserIntegral getEduUserIntegral() {
            return eduUserIntegral;
        }

        public void setEduUserIntegral(EduUserIntegral eduUserIntegral) {
            this.eduUserIntegral = eduUserIntegral;
        }

        public ImUserAccount getImUserAccount() {
            return imUserAccount;
        }

        public void setImUserAccount(ImUserAccount imUserAccount) {
            this.imUserAccount = imUserAccount;
        }

        /**
         * Wraps only the avatar string, so callers reach it in two steps and check getUserExpand()
         * for null first.
         */
        public static class UserExpand {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        public static class EduUserIntegral {

            /**
             * An int score that reads 0 when never set.
             */
            private int currentScore;

            public int getCurrentScore() {
                return currentScore;
            }

            public void setCurrentScore(int currentScore) {
                this.currentScore = currentScore;
            }
        }

        public static class ImUserAccount {

            /**
             * Held as text, so any arithmetic on the balance has to parse it first.
             */
            private String balance;

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }
        }
    }
}
