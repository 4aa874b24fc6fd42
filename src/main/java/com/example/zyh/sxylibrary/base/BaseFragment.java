/*
 * Base fragment that inflates the layout id from setRootView, then calls initViews and initDatas
 * in that order, so subclasses can find views in rootView before loading data. activity and
 * context are set to the host activity first, so both can be used inside these hooks. startActvity
 * opens another screen and attaches the bundle only when one is given.
 */
package com.example.zyh.sxylibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    protected Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = activity;
        rootView = inflater.inflate(setRootView(), container, false);
        initViews();
        initDatas();
        return rootView;
    }

    public abstract int setRootView();

    public abstract void initViews();

    public void initDatas() {
    }

    public void startActvity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
