/*
 * Shows a paged list of the experts the user follows, with pull-to-refresh and load-more on a
 * SwipeToLoadLayout. loadExperts builds one request in initDatas; onRefresh and onLoadMore send it
 * again after setting pageNum, and its callback replaces or extends expertList and shares it with
 * one adapter. Long-pressing an item opens a bottom popup that can unfollow that expert and dims
 * the window until the popup closes. Tapping an item opens the expert's detail screen, and the
 * empty-state views are shown whenever the list is null or empty.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.base.BaseFragment;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.ui.adapter.ExpertListAdapter;
import com.example.zyh.sxymiaocai.ui.dialog.ReLoginDialog;
import com.example.zyh.sxymiaocai.ui.entity.ExpertListEntity;
import com.example.zyh.sxymiaocai.ui.huanxin.activity.ExpertDetailActivity;
import com.example.zyh.sxymiaocai.ui.huanxin.activity.FindTeacherActivity;
import com.example.zyh.sxymiaocai.ui.huanxin.entity.FollowResultEntity;

import java.util.List;

public class GuanzhuExpertFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    private SwipeToLoadLayout swipeLayout;
    private ListView listView;
    private ExpertListAdapter adapter;
    /**
     * Can become null when a page-1 response has no data; the same list object is handed to the
     * adapter.
     */
    private List<ExpertListEntity.ExpertItem> expertList;
    private TextView emptyText;
    private TextView goFollowButton;
    private View divider;
    private View popupView;
    private PopupWindow popupWindow;
    private HttpRequest expertListRequest;
    private PreferenceHelper prefs;
    /**
     * Starts at 1; onRefresh resets it, onLoadMore raises it, and a failed load-more lowers it.
     */
    private int pageNum = 1;

    @Override
    public void initViews() {
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swip_layout);
        listView = (ListView) rootView.findViewById(R.id.swipe_target);
        emptyText = (TextView) rootView.findViewById(R.id.netnone);
        goFollowButton = (TextView) rootView.findViewById(R.id.tv_goguanzhu_acti);
        divider = rootView.findViewById(R.id.line);
        swipeLayout.useDefaultHeaderAndFooter();
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        // Inflated once; each long press wraps it in a new PopupWindow and sets its click
        // listeners again.
        popupView = LayoutInflater.from(activity).inflate(R.layout.pop_remove, null);
        goFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActvity(FindTeacherActivity.class, null);
            }
        });

    }

    @Override
    public void initDatas() {
        prefs = new PreferenceHelper(activity);
        // 准备已关注专家数据的请求
        loadExperts();
        //实现长按删除关注
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Focusable with a background drawable, so the popup can be dismissed by the back
                // key or a touch outside it.
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setAnimationStyle(R.style.botton_popwindowAnimation);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                //设置背景半透明
                backgroundAlpha(0.5f);

                TextView remove = (TextView) popupView.findViewById(R.id.cancle_attention);
                TextView cancelButton = (TextView) popupView.findViewById(R.id.cancle);
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at long-press time to find the expert to
                        // unfollow.
                        int expertid = expertList.get(position).getId();
                        unfollowExpert(expertid, position);
                        popupWindow.dismiss();
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                //popupWindow隐藏时恢复屏幕正常透明度
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1.0f);
                    }
                });
                return true;
            }
        });

        // 实现点击查看专家详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the expert id under the key "expertid".
                int expertid = expertList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putInt("expertid", expertid);
                startActvity(ExpertDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 取关专家
     *
     * @param expertid
     */
    private void unfollowExpert(int expertid, final int position) {
        RequestParams2 params = new RequestParams2();
        params.addParam("id", expertid);
        // Sent to the follow endpoint with focusState 1, the expert id and the stored uid.
        params.addParam("focusState", 1);
        params.addParam("userId", prefs.getData("uid"));
        new HttpRequest(true, ApiUrls.FOCUS_EXPERT, params, new NetCallback<FollowResultEntity>() {

            @Override
            public void onSuccess(FollowResultEntity data) {
                // The expired-token case is matched by exact message text and only opens the
                // re-login dialog.
                if ("token无效或已过期".equals(data.getMessage())) {
                    ReLoginDialog.popDialog(activity);
                } else {
                    String message = data.getMessage();
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    if ("true".equals(data.getResult())) {
                        // Removes by the long-pressed position; for example, with one expert left,
                        // removing position 0 empties the list and brings back the empty-state
                        // views.
                        expertList.remove(position);
                        adapter.setDatas(expertList);
                        if (expertList.size() == 0) {
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText("亲,您还没有关注任何专家哦~");
                            goFollowButton.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                        }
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

    @Override
    public void onResume() {
        super.onResume();
        // Shows the refresh indicator every time the fragment resumes.
        swipeLayout.setRefreshing(true);
    }

    private void loadExperts() {
        RequestParams2 params = new RequestParams2();
        params.addParam("userId", prefs.getData("uid"));
        params.addParam("pageNum", pageNum);
        // Built once with the pageNum at that moment; later calls change only "pageNum" through
        // replaceParam and send it with doNet.
        expertListRequest = new HttpRequest(true, ApiUrls.FOCUSED_EXPERT_LIST, params, new NetCallback<ExpertListEntity>() {


            @Override
            public void onSuccess(ExpertListEntity data) {
                if ("true".equals(data.getResult())) { //请求成功
                    // On page 1, or while no list is held yet, the list becomes whatever the server
                    // returned, which may be null. Later pages append only non-null data.
                    if (pageNum == 1 || expertList == null) {
                        expertList = data.getData();
                    } else {
                        if (data.getData() != null) {
                            expertList.addAll(data.getData());
                        }
                    }
                    // Covers both a null list from the server and an empty one.
                    if (expertList == null || expertList.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText("亲,您还没有关注任何专家哦~");
                        goFollowButton.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                        goFollowButton.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }
                    // The adapter is made on the first successful load; later loads pass the list
                    // to setDatas.
                    if (adapter == null) {
                        adapter = new ExpertListAdapter(activity, expertList);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setDatas(expertList);
                    }
                }
            }

            @Override
            public void onError() {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (pageNum > 1) {
                    // For example, if loading page 3 fails, pageNum returns to 2, so the next
                    // load-more asks for 3 again; page 1 is never lowered.
                    pageNum = pageNum - 1;
                }
            }

            @Override
            public void onFinish() {
                // Clears both indicators after success or failure, so neither stays spinning.
                swipeLayout.setRefreshing(false);
                swipeLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // For example, after two load-mores pageNum is 3; refresh sets it to 1, and the page-1
        // response replaces the list instead of appending to it.
        pageNum = 1;
        expertListRequest.replaceParam("pageNum", pageNum);
        expertListRequest.doNet();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request is sent, and lowered again if it fails.
        pageNum = pageNum + 1;
        expertListRequest.replaceParam("pageNum", pageNum);
        expertListRequest.doNet();
    }

    /**
     * 设置屏幕背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the whole window's alpha; 0.5 is used while the popup is open and 1.0 once it
        // closes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public int setRootView() {
        return R.layout.fragment_guanzhu_expert;
    }
}
