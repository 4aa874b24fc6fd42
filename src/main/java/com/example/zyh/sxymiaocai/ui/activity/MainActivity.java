/*
 * Hosts one MyFragment in the content container and, when a DownloadEvent with action NO_USER
 * arrives over EventBus, opens LoginActivity once per instance. The loginOpened flag is shared by
 * the event handler and the intent check. An incoming intent whose "tuichu" extra is "yes" sets
 * the flag in advance, which suppresses the login screen.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.event.DownloadEvent;
import com.example.zyh.sxymiaocai.ui.fragment.MyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：显示"我的"页面
 */
public class MainActivity extends SXYBaseActivity {

    //当前显示的页面
    public static Fragment currentFragment;
    //没有用户时已打开过登录页，用户未登录返回后不再打开
    private boolean loginOpened;

    @Override
    public int setRootView() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy; without that, the bus would keep a reference to
        // this activity.
        EventBus.getDefault().register(this);
        takeTuichu(getIntent());
        MyFragment myFragment = new MyFragment();
        currentFragment = myFragment;
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content_main_acti, myFragment).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        takeTuichu(intent);
    }

    //用户不再重新登录：留在未登录的"我的"页面
    private void takeTuichu(Intent intent) {
        // The literal comes first so a missing extra, which is null, does not throw. The check
        // only ever sets the flag and never clears it.
        if ("yes".equals(intent.getStringExtra("tuichu"))) {
            loginOpened = true;
        }
    }

    /**
     * Delivered on the main thread, so starting an activity here works whichever thread posted the
     * event. Actions other than NO_USER are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoUser(DownloadEvent event) {
        if (event.getAction() == DownloadEvent.NO_USER && !loginOpened) {
            loginOpened = true;
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("fromHome", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
