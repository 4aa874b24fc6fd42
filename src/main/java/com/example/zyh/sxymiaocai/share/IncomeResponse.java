package com.example.zyh.sxymiaocai.share;

/**
 * 分享收益
 */
public class IncomeResponse {

    private String result;
    private String message;
    private Data data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
