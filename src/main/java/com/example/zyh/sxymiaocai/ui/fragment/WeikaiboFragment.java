/*
 * Loads the user's live courses for one status into a grid. initDatas sends the stored uid and the
 * status field to the live-courses endpoint; an expired-token message calls
 * ReLoginDialog.popDialog, a "true" result binds the returned list through LiveAdapter, and an
 * error or any other reply leaves the grid as it was. A subclass changes only status, which its
 * constructor sets before initDatas reads it.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import android.widget.GridView;

import com.example.zyh.sxylibrary.base.BaseFragment;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.adapter.LiveAdapter;
import com.example.zyh.sxymiaocai.ui.dialog.ReLoginDialog;
import com.example.zyh.sxymiaocai.ui.entity.LiveCourseEntity;

/**
 * 我的直播课：即将开播
 */
public class WeikaiboFragment extends BaseFragment {

    //0 即将开播，1 已开播
    protected int status = 0;
    private GridView gridView;

    @Override
    public int setRootView() {
        return R.layout.fragment_live;
    }

    @Override
    public void initViews() {
        gridView = (GridView) rootView.findViewById(R.id.gv_live_frag);
    }

    @Override
    public void initDatas() {
        RequestParams2 params = new RequestParams2();
        params.addParam("userid", new PreferenceHelper(activity).getData("uid"));
        // Read when the request is built, so a status set in a subclass constructor takes effect.
        params.addParam("status", status);
        new HttpRequest(true, ApiUrls.MY_LIVE_COURSES, params, new NetCallback<LiveCourseEntity>() {
            @Override
            public void onSuccess(LiveCourseEntity entity) {
                if ("token无效或已过期".equals(entity.getMessage())) {
                    ReLoginDialog.popDialog(activity);
                } else if ("true".equals(entity.getResult())) {
                    // Each successful load sets a new adapter that replaces the earlier one.
                    gridView.setAdapter(new LiveAdapter(activity, entity.getData()));
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        }).doNet();
    }
}
