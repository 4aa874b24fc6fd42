/*
 * Base activity that first fills context, activity and a PreferenceHelper, then sets the content
 * view from setRootView, and then calls initViews and initDatas in that order. Because of this
 * order, both hooks can use those fields and find views. getData never returns null, so subclasses
 * can read extras without checks. startActvity attaches a bundle only when one is given.
 */
package com.example.zyh.sxymiaocai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.zyh.sxylibrary.util.PreferenceHelper;

public abstract class SXYBaseActivity extends FragmentActivity {

    protected Context context;
    protected Activity activity;
    protected PreferenceHelper preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        preferences = new PreferenceHelper(this);
        setContentView(setRootView());
        initViews();
        initDatas();
    }

    public abstract int setRootView();

    public abstract void initViews();

    public void initDatas() {
    }

    public void killSelf() {
        finish();
    }

    public void startActvity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 启动时传入的数据，没有时为空Bundle
     */
    public Bundle getData() {
        Bundle extras = getIntent().getExtras();
        // Returns a new empty Bundle on each call when there are no extras, so values put into it
        // are not kept.
        return extras == null ? new Bundle() : extras;
    }
}
