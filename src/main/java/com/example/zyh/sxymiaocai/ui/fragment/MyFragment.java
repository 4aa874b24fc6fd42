/*
 * Shows the signed-in user's account page: it binds the views, opens one activity per tapped
 * entry, and loads the withdrawable income and the profile over HTTP. A profile response is first
 * saved field by field into the PreferenceHelper store. showInformation() then reads the store
 * back and fills the views, and updateMsgCount() sets the unread badge and posts
 * MY_INFO_REFRESHED. State is shared through the store keys, the two reusable HttpRequest objects,
 * the incomeLoaded flag and two handler messages. initDatas() and onResume() rely on userPrefs,
 * which initViews() creates, and EventBus delivers VIP_EXPIRED and UPDATE_MSG_COUNT to
 * onInFormationUpdate().
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.example.zyh.sxylibrary.base.BaseFragment;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.event.DownloadEvent;
import com.example.zyh.sxymiaocai.glide.GlideCircleTransform;
import com.example.zyh.sxymiaocai.share.IncomeResponse;
import com.example.zyh.sxymiaocai.share.ShareMoneyMainActivity;
import com.example.zyh.sxymiaocai.ui.activity.AdviceFankuiActivity;
import com.example.zyh.sxymiaocai.ui.activity.BaseXinxiActivity;
import com.example.zyh.sxymiaocai.ui.activity.GuankanjlActivity;
import com.example.zyh.sxymiaocai.ui.activity.GuanzhuActivity;
import com.example.zyh.sxymiaocai.ui.activity.HuiyuanActivity;
import com.example.zyh.sxymiaocai.ui.activity.JihuoCardActivity;
import com.example.zyh.sxymiaocai.ui.activity.MainActivity;
import com.example.zyh.sxymiaocai.ui.activity.MyDownloadActivity;
import com.example.zyh.sxymiaocai.ui.activity.MyLiveCourseActivity;
import com.example.zyh.sxymiaocai.ui.activity.MyOrderActivity;
import com.example.zyh.sxymiaocai.ui.activity.MyshoucanActivity;
import com.example.zyh.sxymiaocai.ui.activity.NewOnlineBuyActivity;
import com.example.zyh.sxymiaocai.ui.activity.ShezhiActivity;
import com.example.zyh.sxymiaocai.ui.activity.TehuiActivity;
import com.example.zyh.sxymiaocai.ui.activity.XiaoxiActivity;
import com.example.zyh.sxymiaocai.ui.dialog.ReLoginDialog;
import com.example.zyh.sxymiaocai.ui.entity.UserInfoResponse;
import com.example.zyh.sxymiaocai.ui.huanxin.activity.MyBillActivity;
import com.example.zyh.sxymiaocai.ui.huanxin.activity.MyZiXunActivity;
import com.example.zyh.sxymiaocai.ui.huanxin.activity.RechargeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles taps on every bound entry through onClick() and pull-down refreshes through onRefresh().
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    private ImageView headImage;//头像
    private ScrollView scrollTarget;
    private ImageView redPointImage;
    private ImageView backImage;
    private TextView miaobiView;
    private TextView orderView;//我的订单
    private TextView vipView;
    private TextView changeIpView;//切换ip按钮
    private TextView titleView;//标题
    private TextView downloadView;//我的下载
    private TextView courseView;//我的预约课程
    private TextView newMsgView;//通知消息
    private TextView followView;//我的关注
    private TextView settingsView;//系统设置
    private TextView favoritesView;//我的收藏
    private TextView watchHistoryView;//观看记录
    private TextView adviceView;//投诉建议
    private TextView balanceView;
    private TextView memberDateView;
    private TextView billView;//我的账单
    private TextView promoView;//特惠
    private TextView rechargeView;//充值
    private TextView messageView;//系统消息
    private TextView consultView;//我的咨询
    private TextView usernameView;
    private ImageView memberImage;
    private ImageView vipImage;//vip标志图片
    private SwipeToLoadLayout swipeLayout;
    private TextView msgBadge;
    private FrameLayout onlineBuyView;//网上购卡
    private FrameLayout activateCardView;//激活认证会员
    /**
     * Built lazily on the first reFreshUserInfo() call that finds a uid; later calls reuse it with
     * only user_id replaced.
     */
    private HttpRequest userInfoRequest;
    private PreferenceHelper userPrefs;
    private RelativeLayout shareLayout;
    /**
     * Created in loadIncome() through initDatas(); onResume() and onRefresh() reuse it after
     * swapping in the current uid.
     */
    private HttpRequest incomeRequest;
    private TextView incomeView;

    /**
     * what 0 re-sends the profile request and is only scheduled 60000 ms after a failed one; what
     * 1 hides the notice text and is scheduled 5000 ms after a successful one.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    userInfoRequest.doNet();
                    break;
                case 1:
                    newMsgView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Becomes true only after an income response with result "true" and non-null data, so
     * onResume() reloads income only after one such load; onRefresh() reloads it regardless.
     */
    private boolean incomeLoaded = false;

    @Override
    public void initViews() {
        msgBadge = (TextView) rootView.findViewById(R.id.white_point);
        headImage = (ImageView) rootView.findViewById(R.id.imgv_head_wode_frag);
        watchHistoryView = (TextView) rootView.findViewById(R.id.fl_guankanjl_my_frag);
        usernameView = (TextView) rootView.findViewById(R.id.tv_username_frag_my);
        vipImage = (ImageView) rootView.findViewById(R.id.imgv_vip_frag_my);
        vipView = (TextView) rootView.findViewById(R.id.fl_vip_frag_my);
        settingsView = (TextView) rootView.findViewById(R.id.tv_shezhi_frag_my);
        messageView = (TextView) rootView.findViewById(R.id.tv_my_frag_xiaoxi);
        followView = (TextView) rootView.findViewById(R.id.tv_guanzhu_frag_my);
        courseView = (TextView) rootView.findViewById(R.id.tv_kecheng_frag_my);
        downloadView = (TextView) rootView.findViewById(R.id.tv_mydownload_frag);
        favoritesView = (TextView) rootView.findViewById(R.id.tv_shoucang_frag_my);
        promoView = (TextView) rootView.findViewById(R.id.tv_tehui_frag_my);
        activateCardView = (FrameLayout) rootView.findViewById(R.id.fl_jihuocard_huiyuan_fra);
        onlineBuyView = (FrameLayout) rootView.findViewById(R.id.fl_onlinebuy_huiyuan_fra);
        memberImage = (ImageView) rootView.findViewById(R.id.imgv_ishuiyuan_my_frag);
        memberDateView = (TextView) rootView.findViewById(R.id.tv_time_huiyuan_frag);
        redPointImage = (ImageView) rootView.findViewById(R.id.redpoint);
        newMsgView = (TextView) rootView.findViewById(R.id.new_msg);
        miaobiView = (TextView) rootView.findViewById(R.id.miaobi);
        adviceView = (TextView) rootView.findViewById(R.id.tv_advice_frag_my);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.myfrag_swiplayout);
        consultView = (TextView) rootView.findViewById(R.id.tv_zixun_frag_my);
        billView = (TextView) rootView.findViewById(R.id.tv_bill_frag_my);
        rechargeView = (TextView) rootView.findViewById(R.id.go_recharge);
        balanceView = (TextView) rootView.findViewById(R.id.balance);
        orderView = (TextView) rootView.findViewById(R.id.tv_order_frag_my);
        changeIpView = (TextView) rootView.findViewById(R.id.changeIp);
        backImage = (ImageView) rootView.findViewById(R.id.imgv_back_title_layout);
        titleView = (TextView) rootView.findViewById(R.id.tv_name_title_layout);
        scrollTarget = (ScrollView) rootView.findViewById(R.id.swipe_target);
        shareLayout = (RelativeLayout) rootView.findViewById(R.id.layout_share_frag_my);
        incomeView = (TextView) rootView.findViewById(R.id.tv_income);
        // The title layout's back arrow stays hidden, but INVISIBLE keeps its space, and the title
        // is set to "我的".
        backImage.setVisibility(View.INVISIBLE);
        titleView.setText("我的");

        changeIpView.setOnClickListener(this);
        watchHistoryView.setOnClickListener(this);
        vipView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        followView.setOnClickListener(this);
        headImage.setOnClickListener(this);
        courseView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        favoritesView.setOnClickListener(this);
        adviceView.setOnClickListener(this);
        promoView.setOnClickListener(this);
        activateCardView.setOnClickListener(this);
        onlineBuyView.setOnClickListener(this);
        consultView.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
        billView.setOnClickListener(this);
        orderView.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        // Every read in loadIncome(), reFreshUserInfo(), showInformation() and updateMsgCount()
        // goes through this store.
        userPrefs = new PreferenceHelper(context);
        // Only pull-down refresh is used, so load more is switched off; onRefresh() receives the
        // gesture.
        swipeLayout.useDefaultHeaderAndFooter();
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        // Registration stays after userPrefs is created on the line above. A sticky VIP_EXPIRED
        // event is delivered as soon as this runs, and its handler calls reFreshUserInfo(), which
        // reads userPrefs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initDatas() {
        // Builds incomeRequest and fires its first load; nothing here loads the profile, which
        // onResume() does.
        loadIncome();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the profile, so changes made in the opened activities show up on
        // return.
        reFreshUserInfo();
        if (incomeLoaded) {
            // The uid is replaced before each reload, so a login that changed since the request
            // was built is used.
            incomeRequest.replaceParam("userId", userPrefs.getData("uid"));
            incomeRequest.doNet();
        }
    }

    @Override
    public void onRefresh() {
        reFreshUserInfo();
        // The refresh indicator is cleared in the profile request's onFinish(), not by the income
        // request.
        incomeRequest.replaceParam("userId", userPrefs.getData("uid"));
        incomeRequest.doNet();
    }

    private void loadIncome() {
        RequestParams2 requestParams = new RequestParams2();
        // The uid is read once here; afterwards only replaceParam() changes it.
        requestParams.addParam("userId", userPrefs.getData("uid"));
        incomeRequest = new HttpRequest(true, ApiUrls.INCOME_URL, requestParams, new NetCallback<IncomeResponse>() {
            @Override
            public void onSuccess(IncomeResponse response) {
                // result is compared as a string, so any value other than "true", or null data,
                // leaves the shown income and incomeLoaded unchanged.
                if ("true".equals(response.getResult())) {
                    IncomeResponse.Data data = response.getData();
                    if (data != null) {
                        incomeLoaded = true;
                        // The value is formatted to two decimals with a currency sign, e.g. "12.5"
                        // becomes "¥12.50".
                        incomeView.setText("¥" + String.format("%.2f", Double.valueOf(data.getReadyWithdraw())));
                    }
                }
            }

            // Errors are ignored, so the previous income text stays on screen.
            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
        incomeRequest.doNet();
    }


    public void reFreshUserInfo() {
        // Runs only with a stored, non-empty uid. Without one, no request is made, and NO_USER is
        // posted only while this fragment is MainActivity's current one.
        if (userPrefs.getData("uid") != null && !"".equals(userPrefs.getData("uid"))) {
            String url = ApiUrls.USER_INFO_URL;
            RequestParams2 requestParams = new RequestParams2();
            requestParams.addParam("user_id", userPrefs.getData("uid"));
            // The URL and callback are fixed when the request is first built; later calls only
            // change user_id.
            if (userInfoRequest == null) {
                userInfoRequest = new HttpRequest(true, url, requestParams, new NetCallback<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse response) {
                        // This exact server message opens the re-login dialog, and nothing from
                        // that response is saved.
                        if ("token无效或已过期".equals(response.getMessage())) {
                            ReLoginDialog.popDialog(context);
                        } else if ("true".equals(response.getResult())) {
                            // Cancelling what 0 drops any retry still pending from an earlier
                            // failure.
                            uiHandler.sendEmptyMessageDelayed(1, 5000);
                            if (uiHandler != null) {
                                uiHandler.removeMessages(0);
                            }
                            // Any exception inside ends the block at once. The remaining values
                            // are then not saved, and neither showInformation() nor the
                            // MY_INFO_REFRESHED post runs.
                            try {
                                UserInfoResponse.Data userData = response.getData();
                                // vip values up to 1 are stored as "1" for non-members and higher
                                // values as "2" with an expiry date; for non-members "vipdate"
                                // keeps whatever was stored before.
                                if (userData.getVip() <= 1) {
                                    userPrefs.saveData("vip", "1");
                                } else {
                                    userPrefs.saveData("vip", "2");
                                    userPrefs.saveData("vipdate", "" + userData.getVipDate());
                                }
                                // Concatenating with "" turns a null nickname into "null", so the
                                // mobile fallback applies only when the nickname is an empty
                                // string.
                                String username = "" + userData.getNickname();
                                if ("".equals(username)) {
                                    userPrefs.saveData("name", "" + userData.getMobile());
                                } else {
                                    userPrefs.saveData("name", username);
                                }
                                // A relative avatar path is prefixed with ApiUrls.baseUrl; an
                                // empty avatar yields exactly baseUrl, which showInformation()
                                // treats as no avatar.
                                String path = "" + userData.getUserExpand().getAvatar();
                                if (!path.contains("http://") && !path.contains("https://")) {
                                    path = ApiUrls.baseUrl + path;
                                }

                                String cardtypename = "" + response.getData().getCardtypename();
                                String mobilepicurl = "" + response.getData().getMobilepicurl();

                                userPrefs.saveData("cardtypename", cardtypename);
                                userPrefs.saveData("mobilepicurl", mobilepicurl);

                                UserInfoResponse.Data.EduUserIntegral eduUserIntegral = userData.getEduUserIntegral();
                                // Without integral data the stored "miaobi" keeps its last value.
                                if (eduUserIntegral != null) {
                                    int currentScore = eduUserIntegral.getCurrentScore();
                                    userPrefs.saveData("miaobi", "" + currentScore);
                                }
                                userPrefs.saveData("img", path);
                                userPrefs.saveData("email", "" + userData.getEmail());
                                userPrefs.saveData("isNotLookMsg", "" + userData.getIsNotLookMsg());
                                // Balance comes from the IM account object and is saved last,
                                // right before the views are rendered from the store.
                                userPrefs.saveData("balance", "" + userData.getImUserAccount().getBalance());
                                // showInformation() ends in updateMsgCount(), which already posts
                                // MY_INFO_REFRESHED, so a successful refresh posts it twice.
                                showInformation();
                                EventBus.getDefault().post(new DownloadEvent(DownloadEvent.MY_INFO_REFRESHED));
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // The failure notice stays visible until a later success schedules what 1.
                        newMsgView.setVisibility(View.VISIBLE);
                        newMsgView.setText("身份信息更新失败，请尝试手动刷新！");
                        if (uiHandler != null) {
                            // Removing first keeps a single retry pending; each failed retry
                            // schedules the next, so retries repeat every 60000 ms until a success
                            // or onDestroy().
                            uiHandler.removeMessages(0);
                            uiHandler.sendEmptyMessageDelayed(0, 60000);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the pull-down indicator and scrolls the content back to the top.
                        swipeLayout.setRefreshing(false);
                        scrollTarget.smoothScrollTo(0, 0);
                    }
                });
            } else {
                userInfoRequest.replaceParam("user_id", userPrefs.getData("uid"));
            }
            userInfoRequest.doNet();
        } else {
            // Compared by identity with MainActivity's static current fragment, so a background
            // instance stays silent.
            if ((MainActivity.currentFragment == this)) {
                EventBus.getDefault().post(new DownloadEvent(DownloadEvent.NO_USER));
            }
        }
    }

    /**
     * 刷新头像  名字  信息
     */
    public void showInformation() {
        // Everything is read back from the store, so fields this response did not save show their
        // last saved values; "phone" is only read here, never written.
        String name = userPrefs.getData("name");
        String phone = userPrefs.getData("phone");
        String imgpath = userPrefs.getData("img");
        String vip = userPrefs.getData("vip");
        String vipdate = userPrefs.getData("vipdate");
        String mobilepicurl = userPrefs.getData("mobilepicurl");
        String miaobi = userPrefs.getData("miaobi");
        String balance = userPrefs.getData("balance");

        // A missing or empty balance is shown as "0".
        if (balance == null || "".equals(balance)) {
            balanceView.setText("0");
        } else {
            balanceView.setText(balance);
        }

        // null, empty, "0", negative or unparseable values all show as 0, and parsing normalizes
        // the rest, e.g. "-5" gives "0", "abc" gives "0", "0042" gives "42".
        if ("".equals(miaobi) || "0".equals(miaobi) || miaobi == null) {
            miaobi = "0";
        } else {
            try {
                int parseInt = Integer.parseInt(miaobi);
                if (parseInt < 0) {
                    miaobi = "0";
                } else {
                    miaobi = parseInt + "";
                }
            } catch (NumberFormatException e) {
                miaobi = "0";
            }
        }
        miaobiView.setText("瞄币：" + miaobi);//刷新瞄币
        // Only the text before the first space is kept, so a value with a time part after a space
        // shows just its first part; split on a non-empty pattern never returns an empty array
        // here.
        String[] split = vipdate.split(" ");
        if (split != null && split.length > 0) {
            vipdate = split[0];
        }
        // Only an empty stored name falls back to the stored phone.
        if ("".equals(name)) {
            usernameView.setText(phone);
        } else {
            usernameView.setText(name);
        }

        // Only "1" counts as non-member; any other value, including null, shows the expiry line,
        // the member icon and the card picture loaded from "mobilepicurl".
        if ("1".equals(vip)) {
            memberDateView.setText(R.string.ishuiyuan);
            vipImage.setVisibility(View.GONE);
            memberImage.setImageResource(R.drawable.no_huiyuan);
        } else {
            memberDateView.setText("有效期至：" + vipdate);
            vipImage.setVisibility(View.VISIBLE);
            memberImage.setImageResource(R.drawable.yes_huiyuan);
            Glide.with(context).load(mobilepicurl).into(vipImage);
        }

        // A path equal to baseUrl alone means no avatar, so the default head is loaded without the
        // circle crop.
        if ((ApiUrls.baseUrl).equals(imgpath)) {
            Glide.with(context).load(R.drawable.head).into(headImage);
        } else {
            // The default head serves as placeholder while loading and as fallback on error, and
            // the loaded image is cropped round.
            Glide.with(context).load(imgpath)
                    .placeholder(R.drawable.head)
                    .error(R.drawable.head)
                    .transform(new GlideCircleTransform(context))
                    .into(headImage);
        }

        // The red dot follows the "isNewVersion" flag, which this class reads but never writes.
        if ("true".equals(userPrefs.getData("isNewVersion"))) {
            redPointImage.setVisibility(View.VISIBLE);
        } else {
            redPointImage.setVisibility(View.GONE);
        }
        updateMsgCount();
    }

    public void updateMsgCount() {
        // The unread count saved from the last profile response is used; no request is made here.
        String isNotLookMsg = userPrefs.getData("isNotLookMsg");
        int index = 0;
        try {
            // A null or non-numeric value leaves index at 0, which hides the badge.
            index = Integer.parseInt(isNotLookMsg);
        } catch (Exception e) {
        }
        // Counts from 1 to 99 are shown as they are and larger ones are capped, e.g. 150 shows
        // "99+"; zero or negative hides the badge.
        if (index > 0 && index <= 99) {
            msgBadge.setVisibility(View.VISIBLE);
            msgBadge.setText("" + index);
        } else if (index > 99) {
            msgBadge.setVisibility(View.VISIBLE);
            msgBadge.setText("99" + "+");
        } else {
            msgBadge.setVisibility(View.GONE);
        }
        // MY_INFO_REFRESHED is posted after every badge update, including the one triggered by
        // showInformation().
        EventBus.getDefault().post(new DownloadEvent(DownloadEvent.MY_INFO_REFRESHED));
    }

    //EventBus 通知刷新
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInFormationUpdate(DownloadEvent downloadEvent) {
        // Actions without a case, including the MY_INFO_REFRESHED this class posts itself, are
        // ignored, so its own posts do not loop back here.
        switch (downloadEvent.getAction()) {
            // The notice tells the user their status changed, and the profile is refetched at
            // once.
            case DownloadEvent.VIP_EXPIRED:
                String text = "亲，您的身份已发生变化，正在为您更新";
                newMsgView.setVisibility(View.VISIBLE);
                newMsgView.setText(text);
                reFreshUserInfo();
                //remove sticky
                EventBus.getDefault().removeStickyEvent(downloadEvent);
                break;
            case DownloadEvent.UPDATE_MSG_COUNT:
                // Re-renders the badge from the stored count only.
                updateMsgCount();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops further deliveries to this destroyed fragment, and removing what 0
        // cancels a pending profile retry.
        EventBus.getDefault().unregister(this);
        if (uiHandler != null) {
            uiHandler.removeMessages(0);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each case opens one screen for the tapped view's id; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.fl_jihuocard_huiyuan_fra:
                // Activation of a membership card.
                startActivity(new Intent(context, JihuoCardActivity.class));
                break;
            case R.id.fl_onlinebuy_huiyuan_fra:
                // Online card purchase.
                startActivity(new Intent(context, NewOnlineBuyActivity.class));
                break;
            case R.id.imgv_head_wode_frag:
                // Tapping the avatar opens the basic profile screen.
                startActivity(new Intent(context, BaseXinxiActivity.class));
                break;
            case R.id.fl_vip_frag_my:
                startActivity(new Intent(context, HuiyuanActivity.class));
                break;
            case R.id.tv_my_frag_xiaoxi:
                startActivity(new Intent(context, XiaoxiActivity.class));
                break;
            case R.id.fl_guankanjl_my_frag:
                startActivity(new Intent(context, GuankanjlActivity.class));
                break;
            case R.id.tv_shezhi_frag_my:
                startActivity(new Intent(context, ShezhiActivity.class));
                break;
            case R.id.tv_guanzhu_frag_my:
                startActivity(new Intent(context, GuanzhuActivity.class));
                break;
            case R.id.tv_kecheng_frag_my:
                //我的预约课程
                startActivity(new Intent(context, MyLiveCourseActivity.class));
                break;
            case R.id.tv_mydownload_frag:
                //我的下载
                startActivity(new Intent(context, MyDownloadActivity.class));
                break;
            case R.id.tv_shoucang_frag_my:
                //我的收藏
                startActivity(new Intent(context, MyshoucanActivity.class));
                break;
            case R.id.tv_advice_frag_my:
                //意见反馈
                startActivity(new Intent(context, AdviceFankuiActivity.class));
                break;
            case R.id.tv_tehui_frag_my:
                //特惠
                startActivity(new Intent(context, TehuiActivity.class));
                break;
            case R.id.tv_zixun_frag_my:
                //我的咨询
                startActivity(new Intent(context, MyZiXunActivity.class));
                break;
            // These last cases use the inherited startActvity() helper with a null second argument
            // instead of building an Intent here.
            case R.id.tv_bill_frag_my:
                //我的账单
                startActvity(MyBillActivity.class, null);
                break;
            case R.id.tv_order_frag_my:
                //我的订单
                startActvity(MyOrderActivity.class, null);
                break;
            case R.id.go_recharge:
                //充值中心
                startActvity(RechargeActivity.class, null);
                break;
            case R.id.layout_share_frag_my:
                // The share entry opens the share-income screen.
                startActvity(ShareMoneyMainActivity.class, null);
                break;
        }
    }


    @Override
    public int setRootView() {
        return R.layout.fragment_my;
    }


}
