/*
 * Searches courses by the "topName" string passed in the launch data. initViews binds the views
 * and both back buttons; initDatas then puts the term in the search box and posts it as the "name"
 * parameter to COURSE_SEARCH_URL. A non-empty result page fills the list through DianboAdapter,
 * while an empty page or a network error shows a message in emptyText instead. The two back
 * buttons both close the screen and differ only in the value they leave in clearOnExit.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.ui.adapter.DianboAdapter;
import com.example.zyh.sxymiaocai.ui.entity.DianboCourseTuijianEntity;

/**
 * 课程搜索结果：名称含 topName 的课程
 */
public class SearchResultActivity extends SXYBaseActivity implements View.OnClickListener {

    //是否退出后清空文字
    public static boolean clearOnExit = false;

    private EditText searchEdit;
    private ListView listView;
    private TextView emptyText;

    @Override
    public void initViews() {
        searchEdit = (EditText) findViewById(R.id.edt_search_result_acti);
        listView = (ListView) findViewById(R.id.lv_search_result_acti);
        emptyText = (TextView) findViewById(R.id.tv_wukecheng_search_result);
        findViewById(R.id.view_back_un_clear_search_result).setOnClickListener(this);
        findViewById(R.id.view_back_clear_search_result).setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // The base class runs its own data setup before the search starts.
        super.initDatas();
        String topName = getData().getString("topName");
        searchEdit.setText(topName);
        RequestParams2 params = new RequestParams2();
        // The term is sent exactly as received, without trimming or an emptiness check.
        params.addParam("name", topName);
        new HttpRequest(true, ApiUrls.COURSE_SEARCH_URL, params, new NetCallback<DianboCourseTuijianEntity>() {
            @Override
            public void onSuccess(DianboCourseTuijianEntity entity) {
                // Zero results leave the list with no adapter and reveal emptyText with a
                // not-found message.
                if (entity.getData().getPage().size() != 0) {
                    listView.setAdapter(new DianboAdapter(context, entity.getData().getPage()));
                } else {
                    emptyText.setText("亲，没有找到相关课程哦");
                    emptyText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {
                // A network failure reuses the same empty-text view, here with a connection
                // message.
                emptyText.setText("您的网络开小差了，请检查网络");
                emptyText.setVisibility(View.VISIBLE);
            }

            // Nothing needs to be undone here, because neither branch shows a progress state that
            // would have to be hidden.
            @Override
            public void onFinish() {
            }
        }).doNet();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_un_clear_search_result:
                // The flag is set before killSelf so its value is already in place when the screen
                // closes; this button leaves it false.
                clearOnExit = false;
                killSelf();
                break;
            case R.id.view_back_clear_search_result:
                // Same exit path as the other button, but it leaves the flag true.
                clearOnExit = true;
                killSelf();
                break;
        }
    }

    @Override
    public int setRootView() {
        return R.layout.activity_search_result;
    }
}
