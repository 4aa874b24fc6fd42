package com.example.zyh.sxymiaocai;

import com.example.zyh.sxylibrary.base.BaseApplication;

import org.xutils.x;

import java.io.File;

public class SXYApplication extends BaseApplication {

    //应用根目录
    public static String rootPath;
    //图片等文件目录
    public static String miaocaiDirPath;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        rootPath = getExternalFilesDir(null) == null ? getFilesDir().getAbsolutePath() + "/"
                : getExternalFilesDir(null).getAbsolutePath() + "/";
        miaocaiDirPath = rootPath + "miaocai";
        new File(miaocaiDirPath).mkdirs();
    }
}
