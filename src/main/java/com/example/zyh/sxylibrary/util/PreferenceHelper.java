/*
 * Wraps one private SharedPreferences file, "sxy_data", which every instance shares, so a value
 * saved through one helper can be read through any other. saveData and clearData use commit, which
 * writes synchronously before returning.
 */
package com.example.zyh.sxylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在本地的键值数据，没有的键读出为""
 */
public class PreferenceHelper {

    private SharedPreferences sp;

    public PreferenceHelper(Context context) {
        sp = context.getSharedPreferences("sxy_data", Context.MODE_PRIVATE);
    }

    public String getData(String key) {
        return sp.getString(key, "");
    }

    public void saveData(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public void clearData() {
        sp.edit().clear().commit();
    }
}
