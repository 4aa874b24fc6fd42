/*
 * Login screen that holds the account fragment and the dynamic-code fragment in one container and,
 * on each tab change, shows one and hides the other, so each keeps its state. initViews first
 * copies the launch flags into static fields that other code reads to decide where to go after
 * login. It then builds the title bar and the tabs. On every resume, the account fragment is
 * refilled with the username and password passed in the extras.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.TitleBarActivity;
import com.example.zyh.sxymiaocai.ui.entity.PageEntity;
import com.example.zyh.sxymiaocai.ui.entity.TabEntity;
import com.example.zyh.sxymiaocai.ui.fragment.DongtailoginFragment;
import com.example.zyh.sxymiaocai.ui.fragment.ZhanghaologinFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 登录：账号登录和动态登录两个标签
 */
public class LoginActivity extends TitleBarActivity implements View.OnClickListener {

    //两个登录页共用的手机号
    public static String savedPhone;
    //登录成功后的去向，按启动时传入的数据设置
    public static boolean fromHome, fromSettings, fromTehui, fromShipin, fromPage, isVip;
    public static PageEntity pageEntity;

    private ZhanghaologinFragment zhanghaoFragment;
    private DongtailoginFragment dongtaiFragment;

    public LoginActivity() {
        super("登录");
    }

    @Override
    public int setRootView() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        Bundle data = getData();
        // True if either "fromHome" or "fromDialog" was passed; a missing key reads as false.
        fromHome = data.getBoolean("fromHome") || data.getBoolean("fromDialog");
        fromSettings = data.getBoolean("fromSettings");
        fromTehui = data.getBoolean("isTehui");
        fromShipin = data.getBoolean("isShipin");
        isVip = data.getBoolean("isVip");
        fromPage = data.getBoolean("fromPage");
        // Null when no pageEntity was passed. These static fields keep their values until the next
        // LoginActivity overwrites them.
        pageEntity = (PageEntity) data.getSerializable("pageEntity");

        super.initViews();
        findViewById(R.id.tv_register_login_acti).setOnClickListener(this);

        zhanghaoFragment = new ZhanghaologinFragment();
        dongtaiFragment = new DongtailoginFragment();
        // Both fragments are added in one transaction with the dynamic one hidden, so switching
        // tabs only toggles visibility. Neither fragment is re-created, and input typed on either
        // tab survives a switch.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_login_acti, zhanghaoFragment)
                .add(R.id.fl_login_acti, dongtaiFragment).hide(dongtaiFragment).commit();

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("账号登录"));
        tabs.add(new TabEntity("动态登录"));
        CommonTabLayout tabLayout = (CommonTabLayout) findViewById(R.id.tab_login_acti);
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Position 0 is 账号登录, the first entry added to tabs above.
                if (position == 0) {
                    transaction.show(zhanghaoFragment).hide(dongtaiFragment);
                } else {
                    transaction.show(dongtaiFragment).hide(zhanghaoFragment);
                }
                transaction.commit();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // 注册后带回的账号密码在碎片恢复之后填入（恢复时填入不同的保存手机号会清空密码）
        zhanghaoFragment.setUserNameAndPwd(getData().getString("username"), getData().getString("password"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_login_acti:
                // Opens registration with no extras.
                startActvity(RegisterActivity.class, null);
                break;
        }
    }
}
