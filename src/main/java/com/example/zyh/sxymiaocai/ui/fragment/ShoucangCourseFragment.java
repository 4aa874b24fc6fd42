/*
 * Shows the user's favorites of one kind in a list and lets each row remove its favorite while
 * edit mode is on. initDatas sends the stored uid and the type field to the favorites endpoint; on
 * a "true" result it keeps the returned list in datas and builds the adapter, whose row click
 * hands the tagged item to cancelShoucang. cancelShoucang sends the removal, drops the item from
 * datas on success and, once the list is empty, turns edit mode off and resets the host activity's
 * title. bianji and hideBianji let the host toggle edit mode, and a subclass changes only type.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.example.zyh.sxylibrary.base.BaseFragment;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.activity.MyshoucanActivity;
import com.example.zyh.sxymiaocai.ui.adapter.ShoucangAdapter;
import com.example.zyh.sxymiaocai.ui.dialog.ReLoginDialog;
import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;
import com.example.zyh.sxymiaocai.ui.entity.ShoucangEntity;

import java.util.List;

/**
 * 我的课程收藏；编辑状态下每行可取消收藏
 */
public class ShoucangCourseFragment extends BaseFragment {

    //收藏类型：1 课程，2 文章
    protected int type = 1;
    private ListView listView;
    /**
     * Created only after a successful load; before that it is null.
     */
    private ShoucangAdapter adapter;
    /**
     * The same list object handed to the adapter; removals edit it and then pass it back through
     * setDatas.
     */
    private List<ShoucangEntity.ShoucangItem> datas;
    /**
     * Created in initDatas, so cancelShoucang depends on initDatas having run first.
     */
    private PreferenceHelper prefs;

    @Override
    public int setRootView() {
        return R.layout.fragment_shoucang;
    }

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_shoucang_frag);
    }

    @Override
    public void initDatas() {
        prefs = new PreferenceHelper(activity);
        RequestParams2 params = new RequestParams2();
        params.addParam("userid", prefs.getData("uid"));
        params.addParam("type", type);
        new HttpRequest(true, ApiUrls.MY_FAVORITES, params, new NetCallback<ShoucangEntity>() {
            @Override
            public void onSuccess(ShoucangEntity entity) {
                // The expired-token message is checked before the result, so that reply calls
                // ReLoginDialog.popDialog and leaves the list empty.
                if ("token无效或已过期".equals(entity.getMessage())) {
                    ReLoginDialog.popDialog(activity);
                } else if ("true".equals(entity.getResult())) {
                    datas = entity.getData();
                    adapter = new ShoucangAdapter(activity, datas, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked view's tag is cast to ShoucangItem, so the adapter must
                            // tag each clickable row view with its item.
                            cancelShoucang((ShoucangEntity.ShoucangItem) v.getTag());
                        }
                    });
                    listView.setAdapter(adapter);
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

    //取消收藏，服务器确认后从列表移除；列表空了就退出编辑
    private void cancelShoucang(final ShoucangEntity.ShoucangItem item) {
        RequestParams2 params = new RequestParams2();
        params.addParam("userid", prefs.getData("uid"));
        params.addParam("type", type);
        // id picks the single favorite to remove; userid and type match the load request.
        params.addParam("id", item.getId());
        new HttpRequest(true, ApiUrls.CANCEL_FAVORITE, params, new NetCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if ("token无效或已过期".equals(response.getMessage())) {
                    ReLoginDialog.popDialog(activity);
                    // Returning here skips the toast and any change to the list.
                    return;
                }
                // Shows the server message whether or not the removal succeeded.
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                if ("true".equals(response.getResult())) {
                    datas.remove(item);
                    adapter.setDatas(datas);
                    // Example: removing the only item leaves size 0, so edit mode ends and the
                    // title goes back to the edit label.
                    if (isDataNull()) {
                        hideBianji();
                        MyshoucanActivity.setBianjiTitle(getString(R.string.bianji));
                    }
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

    /**
     * True both before a load and after the last item is removed.
     */
    public boolean isDataNull() {
        return datas == null || datas.size() == 0;
    }

    //传入标签当前的文字，返回下一次要显示的文字
    public String bianji(String label) {
        // label is the text shown now; if it equals the edit string, edit mode turns on and "完成"
        // comes back, and any other label, such as "完成", turns it off and returns the edit string.
        boolean bianji = getString(R.string.bianji).equals(label);
        adapter.setBianji(bianji);
        return bianji ? "完成" : getString(R.string.bianji);
    }

    public void hideBianji() {
        // The adapter exists only after a successful load, so this check makes the call a no-op
        // before then.
        if (adapter != null) {
            adapter.setBianji(false);
        }
    }
}
