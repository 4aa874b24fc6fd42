/*
 * Carries an action code and an optional payload through EventBus. Each constructor fills the
 * action plus one payload shape: a string, a long, a double, or three strings with a course id.
 * Fields the chosen constructor does not set keep their defaults of null or zero, so a receiver
 * must call the getter that matches how the event was built.
 */
package com.example.zyh.sxymiaocai.event;

public class DownloadEvent {
    public static final int CODE_38 = 38;
    public static final int MY_INFO_REFRESHED = 11;
    public static final int CODE_10 = 10;

    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_17 = 17;
    public static final int VIP_EXPIRED = 18;
    public static final int CODE_20 = 20;

    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int PAY_SUCCESS_DIANBO = 23;
    public static final int PAY_SUCCESS_NOT_DIANBO = 24;
    public static final int VIP_CARD_PAID = 25;

    public static final int PAY_SUCCESS_TEHUI = 26;
    public static final int TEHUI_PAID = 27;
    public static final int NO_USER = 28;

    /**
     * The download threads post TOTAL_SIZE and DOWNLOADING with a double, read through getData3,
     * where TOTAL_SIZE may be -1.0 for an unknown length. They post DOWNLOAD_COMPLETE with the
     * file's absolute path, read through getData, and DOWNLOAD_FAILED with no payload.
     */
    public static final int TOTAL_SIZE = 29;      //下载文件大小
    public static final int DOWNLOADING = 30;      //正在下载
    public static final int UPDATE_MSG_COUNT = 31;
    public static final int DOWNLOAD_FAILED = 32;      //程序下载失败
    public static final int DOWNLOAD_COMPLETE = 33;      //下载完成

    public static final int LOGIN_SUCCESS = 34;
    public static final int COURSE_PAID = 35;
    public static final int CODE_36 = 36;

    public static final int CODE_37 = 37;

    private int action;
    private String data;
    private String two_data;
    private String three_data;
    private long data2;
    private double data3;
    private int courId;

    public DownloadEvent(int action, String data) {
        this.action = action;
        this.data = data;
    }

    public DownloadEvent(int action) {
        this.action = action;
    }

    public DownloadEvent(int action, String data, String two_data, String three_data, int courId) {
        this.action = action;
        this.data = data;
        this.two_data = two_data;
        this.three_data = three_data;
        this.courId = courId;
    }

    /**
     * A long or int argument binds here, while a double binds to the next constructor. For example
     * new DownloadEvent(DOWNLOADING, 2048.0) leaves getdata2 at 0 and getData3 at 2048.0.
     */
    public DownloadEvent(int action, long data2) {
        this.action = action;
        this.data2 = data2;
    }

    public DownloadEvent(int action, double data3) {
        this.action = action;
        this.data3 = data3;
    }

    public String getTwo_data() {
        return two_data;
    }

    public void setTwo_data(String two_data) {
        this.two_data = two_data;
    }

    public String getThree_data() {
        return three_data;
    }

    public void setThree_data(String three_data) {
        this.three_data = three_data;
    }

    public double getData3() {
        return data3;
    }

    public void setData3(double data3) {
        this.data3 = data3;
    }

    public long getdata2() {
        return data2;
    }

    public void setdata2(long data2) {
        this.data2 = data2;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getCourId() {
        return courId;
    }

    public void setCourId(int courId) {
        this.courId = courId;
    }

    /**
     * Prints every field, including those the constructor left at null or zero.
     */
    @Override
    public String toString() {
        return "DownloadEvent{" +
                "action=" + action +
                ", data='" + data + '\'' +
                ", two_data='" + two_data + '\'' +
                ", three_data='" + three_data + '\'' +
                ", data2=" + data2 +
                ", data3=" + data3 +
                ", courId=" + courId +
                '}';
    }
}
