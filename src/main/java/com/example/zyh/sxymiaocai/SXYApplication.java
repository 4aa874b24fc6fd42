package com.example.zyh.sxymiaocai;

import com.example.zyh.sxylibrary.base.BaseApplication;

import com.example.zyh.sxymiaocai.event.DownloadEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

import java.io.File;

public class SXYApplication extends BaseApplication {

    //应用根目录
    public static String rootPath;
    //图片等文件目录
    public static String miaocaiDirPath;
    //会员到期倒计时
    public static CountdownThread vipCountdown;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        rootPath = getExternalFilesDir(null) == null ? getFilesDir().getAbsolutePath() + "/"
                : getExternalFilesDir(null).getAbsolutePath() + "/";
        miaocaiDirPath = rootPath + "miaocai";
        new File(miaocaiDirPath).mkdirs();
    }

    /**
     * 等待给定的毫秒数后发出粘性事件18（会员到期）
     */
    public static class CountdownThread extends Thread {

        private long millis;

        public CountdownThread(long millis) {
            this.millis = millis;
            vipCountdown = this;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                return;
            }
            EventBus.getDefault().postSticky(new DownloadEvent(DownloadEvent.CODE_18));
        }
    }
}
