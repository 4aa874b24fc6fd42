/*
 * Initialises xUtils at startup and picks a root directory: the app's external files dir, or the
 * internal files dir when external storage is unavailable. It then creates a miaocai subfolder
 * there. It also owns a Handler, created on the thread running onCreate, that retries chat login
 * while disconnected. A countdown thread posts a sticky VIP-expiry event. Both are reached through
 * static fields.
 */
package com.example.zyh.sxymiaocai;

import android.os.Handler;
import android.os.Message;

import com.example.zyh.sxylibrary.base.BaseApplication;
import com.example.zyh.sxylibrary.util.ImSessionManager;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.event.DownloadEvent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ImSettings;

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
    //环信重连次数（登录后清零）
    public static int reconnectCount;
    //-10010：环信未连接时按当前账号重新登录，每10秒一次，最多3次
    public static Handler reconnectHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        // Both branches end with "/", so miaocaiDirPath is rootPath followed directly by
        // "miaocai", with no trailing slash.
        rootPath = getExternalFilesDir(null) == null ? getFilesDir().getAbsolutePath() + "/"
                : getExternalFilesDir(null).getAbsolutePath() + "/";
        miaocaiDirPath = rootPath + "miaocai";
        new File(miaocaiDirPath).mkdirs();
        reconnectHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each accepted message re-arms itself 10 s later. Starting from count 0, logins
                // run at 0 s, 10 s and 20 s; the message at 30 s sees count 3 and stops. A
                // connected client also stops the chain.
                if (msg.what == -10010 && !EMClient.getInstance().isConnected() && reconnectCount < 3) {
                    reconnectCount++;
                    // The login id is the ImSettings user string followed by the saved uid.
                    ImSessionManager.getInstance().imLogin(ImSettings.getInstance().getUser()
                            + new PreferenceHelper(context).getData("uid"));
                    sendEmptyMessageDelayed(-10010, 10000);
                }
            }
        };
    }

    /**
     * 等待给定的毫秒数后发出粘性事件18（会员到期）
     */
    public static class CountdownThread extends Thread {

        private long millis;

        /**
         * Constructing a thread replaces vipCountdown with it; start() must still be called before
         * anything waits.
         */
        public CountdownThread(long millis) {
            this.millis = millis;
            vipCountdown = this;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the thread without posting, so interrupting
                // vipCountdown cancels the expiry event.
                return;
            }
            EventBus.getDefault().postSticky(new DownloadEvent(DownloadEvent.VIP_EXPIRED));
        }
    }
}
