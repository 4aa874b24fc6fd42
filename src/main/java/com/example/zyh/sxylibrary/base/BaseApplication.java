/*
 * Stores the application Context in a static field during onCreate, for code that has no Context
 * of its own.
 */
package com.example.zyh.sxylibrary.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
