/*
 * Copies the user fields of a login response into preferences, each under its own fixed key, so
 * other code can read them back by key such as uid or token.
 */
package com.example.zyh.sxymiaocai.utils;

import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.ui.entity.LoginEntity;

/**
 * 保存登录返回的用户数据
 */
public class LoginDataSaver {

    private PreferenceHelper prefs;
    private LoginEntity entity;

    public LoginDataSaver(PreferenceHelper prefs, LoginEntity entity) {
        this.prefs = prefs;
        this.entity = entity;
    }

    /**
     * The entity and its data part must be non-null, or the first dereference throws before any
     * field is saved.
     */
    public void saveData() {
        LoginEntity.DataBean data = entity.getData();
        prefs.saveData("uid", data.getUid());
        prefs.saveData("token", data.getToken());
        prefs.saveData("name", data.getName());
        prefs.saveData("phone", data.getPhone());
        prefs.saveData("vip", data.getVip());
        prefs.saveData("vipdate", data.getVipdate());
        prefs.saveData("img", data.getImg());
    }
}
