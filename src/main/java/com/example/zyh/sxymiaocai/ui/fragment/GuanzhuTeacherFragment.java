/*
 * Shows the teachers the user follows as a list with pull-to-refresh, while load-more stays off.
 * initDatas builds one request with the stored uid and sends it, and onRefresh sends the same
 * request again. TeacherListCallback then switches between the list, the empty-follow layout and
 * the network-error text. Tapping a teacher opens their detail screen, and the follow button opens
 * the teacher list.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.base.BaseFragment;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.ui.activity.TeacherDetailActivity;
import com.example.zyh.sxymiaocai.ui.activity.TeacherListActivity;
import com.example.zyh.sxymiaocai.ui.adapter.TeacherListAdapter;
import com.example.zyh.sxymiaocai.ui.dialog.ReLoginDialog;
import com.example.zyh.sxymiaocai.ui.entity.TeacherListEntity;

import java.util.List;

public class GuanzhuTeacherFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    private ListView listView;
    private TeacherListAdapter teacherAdapter;
    private LinearLayout emptyLayout;
    private TextView goFollowButton;
    private HttpRequest teacherRequest;
    /**
     * Null until the first successful load, which is why the item click checks it first.
     */
    private List<TeacherListEntity.TeacherPage.TeacherItem> teacherList;
    private SwipeToLoadLayout swipeLayout;
    private TextView emptyText;
    private PreferenceHelper prefs;

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(R.id.swipe_target);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_wuguanzhu_acti);
        goFollowButton = (TextView) rootView.findViewById(R.id.tv_goguanzhu_acti);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_flush_gz);
        emptyText = (TextView) rootView.findViewById(R.id.netnone);
        goFollowButton.setOnClickListener(this);
        //实现点击item查看老师详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (teacherList == null) {
                    return;
                }
                TeacherListEntity.TeacherPage.TeacherItem teacherItem = teacherList.get(position);
                Bundle bundle = new Bundle();
                // The detail screen gets the teacher id under the key "teacher_id".
                bundle.putInt("teacher_id", teacherItem.getTeacherid());
                startActvity(TeacherDetailActivity.class, bundle);
            }
        });
        swipeLayout.useDefaultHeaderAndFooter();
        swipeLayout.setOnRefreshListener(this);
        // The request has no page parameter, so only refresh is turned on.
        swipeLayout.setLoadMoreEnabled(false);

    }

    @Override
    public void initDatas() {
        prefs = new PreferenceHelper(activity);
        // 加载已关注老师
        RequestParams2 params = new RequestParams2();
        params.addParam("userid", prefs.getData("uid"));
        // Kept in a field so onRefresh can send the same request with the same uid.
        teacherRequest = new HttpRequest(true, ApiUrls.FOCUSED_TEACHER_LIST, params, new TeacherListCallback());
        teacherRequest.doNet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the refresh indicator only once initDatas has created the request.
        if (teacherRequest != null) {
            swipeLayout.setRefreshing(true);
        }
    }

    @Override
    public void onRefresh() {
        teacherRequest.doNet();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_goguanzhu_acti) {
            startActivity(new Intent(activity, TeacherListActivity.class));
        }
    }

    @Override
    public int setRootView() {
        return R.layout.fragment_guanzhu_teacher;
    }

    private class TeacherListCallback extends NetCallback<TeacherListEntity> {
        @Override
        public void onSuccess(TeacherListEntity data) {
            // Any parsed response hides the network-error text before the token and result checks.
            emptyText.setVisibility(View.GONE);
            if ("token无效或已过期".equals(data.getMessage())) {
                ReLoginDialog.popDialog(activity);
            } else {
                if ("true".equals(data.getResult())) {
                    // The list is replaced by the page from the response, and a new adapter is
                    // made on each non-empty load and given emptyLayout too.
                    teacherList = data.getData().getPage();
                    if (teacherList.size() != 0) {
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        teacherAdapter = new TeacherListAdapter(activity, teacherList, emptyLayout);
                        listView.setAdapter(teacherAdapter);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        // INVISIBLE hides the list but keeps its space in the layout.
                        listView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        @Override
        public void onError() {
            // A failure shows only the error text and keeps the last teacherList in memory.
            emptyText.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.INVISIBLE);

        }

        @Override
        public void onFinish() {
            // Stops the refresh indicator after either success or failure.
            swipeLayout.setRefreshing(false);
        }
    }
}
