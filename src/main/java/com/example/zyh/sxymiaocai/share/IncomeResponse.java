/*
 * Reply model made of ApiResponse's fields plus a nested data object filled through the setters;
 * readyWithdraw is kept as text, not as a number.
 */
package com.example.zyh.sxymiaocai.share;

import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;

/**
 * 分享收益
 */
public class IncomeResponse extends ApiResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String readyWithdraw;

        public String getReadyWithdraw() {
            return readyWithdraw;
        }

        public void setReadyWithdraw(String readyWithdraw) {
            this.readyWithdraw = readyWithdraw;
        }
    }
}
