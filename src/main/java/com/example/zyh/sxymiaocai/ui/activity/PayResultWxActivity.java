/*
 * Shows the result of a payment from the "err_code" extra. A code of 0 polls the server with the
 * stored user id and prepay id, -1 shows failure, and any other code shows cancellation. A "wait"
 * reply resends the same request three seconds later through handler while a progress dialog
 * blocks the screen. A "true" or "false" reply, or a network error, closes the dialog. On success
 * the first record of the reply fills the details, and its card type decides which EventBus events
 * are posted and which preferences are written. Membership purchases also update the stored VIP
 * state and may start an SXYApplication.CountdownThread.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYApplication;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.event.DownloadEvent;
import com.example.zyh.sxymiaocai.ui.entity.PayResultEntity;
import com.example.zyh.sxymiaocai.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

public class PayResultWxActivity extends SXYBaseActivity {
    private ImageView backImage;
    private TextView titleText;

    private LinearLayout statusLayout;
    private TextView cardTypeText;

    private TextView priceText;
    private TextView timeText;
    private TextView orderNumberText;
    private TextView resultText;
    private TextView descriptionText;

    private HttpRequest request;
    private ProgressDialog progressDialog;
    /**
     * Filled from the member record in the membership branch just before updateVipState reads
     * them. Otherwise the defaults remain.
     */
    private String vipDate = "";
    private int memberType = 0;

    @Override
    public void initViews() {
        backImage = (ImageView) findViewById(R.id.imgv_back_title_layout);
        titleText = (TextView) findViewById(R.id.tv_name_title_layout);

        statusLayout = (LinearLayout) findViewById(R.id.ll_xinxi_payresult_acti);
        cardTypeText = (TextView) findViewById(R.id.tv_card_type_payresult_acti);
        priceText = (TextView) findViewById(R.id.tv_price_payresult_acti);
        timeText = (TextView) findViewById(R.id.tv_time_payresult_acti);
        orderNumberText = (TextView) findViewById(R.id.tv_dingdan_payresult_acti);
        resultText = (TextView) findViewById(R.id.tv_payresult_acti);
        descriptionText = (TextView) findViewById(R.id.tv_descript_pay_result);

        titleText.setText("交易详情");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killSelf();
            }
        });
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // 0 is also the default when the extra is missing, so a launch without err_code goes to
        // the server query.
        int result = getIntent().getIntExtra("err_code", 0);
        if (result == 0) {
            //请求状态
            progressDialog = ProgressDialog.show(context, "", "获取支付结果中，请稍候...", true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();


            RequestParams2 params = new RequestParams2();
            String uid = preferences.getData("uid");
            String prepayId = preferences.getData("wx_prepayid");

            // The user id and prepay id are read from preferences and sent as the query's two
            // parameters.
            params.addParam("user_id", uid);
            params.addParam("prepay_id", prepayId);

            // Kept in a field so handler can resend this request, with the same callback, on each
            // poll.
            request = new HttpRequest(true, ApiUrls.wxPayResultUrl, params, new PayResultCallback());
            request.doNet();
        } else if (result == -1) {
            resultText.setText("支付失败");
            resultText.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        } else {
            resultText.setText("支付已取消");
            resultText.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        }


    }

    class PayResultCallback extends NetCallback<PayResultEntity> {

        @Override
        public void onSuccess(PayResultEntity t) {
            // On "wait" the dialog stays open and the poll repeats every 3000 ms for as long as
            // replies say wait.
            if ("wait".equals(t.getResult())) {
                //3秒后再次查询支付结果
                handler.sendEmptyMessageDelayed(1, 3000);
            } else if ("true".equals(t.getResult())) {
                progressDialog.cancel();

                resultText.setText("支付成功");
                resultText.setVisibility(View.VISIBLE);

                // Only the first page entry is read. The rest of the success path uses that same
                // entry.
                String cardType = t.getData().getPage().get(0).getCardType();
                // TH199 and TH999 are handled the same way: a non-sticky TEHUI_PAID is posted and
                // the discount-purchase flag is set.
                if ("TH199".equals(cardType)) {
                    EventBus.getDefault().post(new DownloadEvent(DownloadEvent.TEHUI_PAID, "success"));
                    cardTypeText.setText(t.getData().getPage().get(0).getRealPrice() + "特惠课程套餐");
                    descriptionText.setText("特惠课程在线购买");

                    preferences.saveData("pay_tehui_success", "yes");

                } else if ("TH999".equals(cardType)) {
                    EventBus.getDefault().post(new DownloadEvent(DownloadEvent.TEHUI_PAID, "success"));
                    cardTypeText.setText(t.getData().getPage().get(0).getRealPrice() + "特惠课程套餐");
                    descriptionText.setText("特惠课程在线购买");

                    preferences.saveData("pay_tehui_success", "yes");

                } else if ("COURSE".equals(cardType)) {
                    // The stored course name is shown once and then cleared, so a later purchase
                    // does not show it again.
                    String course = preferences.getData("coursename");
                    descriptionText.setText(course);
                    preferences.saveData("coursename", "");
                    // Posted sticky, so subscribers that register after this post still receive
                    // the latest COURSE_PAID event.
                    EventBus.getDefault().postSticky(new DownloadEvent(DownloadEvent.COURSE_PAID));

                } else {

                    // Anything else counts as a membership card. A sticky VIP_CARD_PAID is posted,
                    // and the end date and member type are kept for updateVipState.
                    EventBus.getDefault().postSticky(new DownloadEvent(DownloadEvent.VIP_CARD_PAID, "true"));

                    cardTypeText.setText(t.getData().getPage().get(0).getCardtypetitle().trim());
                    descriptionText.setText("商学院会员在线购买");

                    vipDate = t.getData().getPage().get(0).getMemberRecord().getEndDate();
                    memberType = t.getData().getPage().get(0).getMemberRecord().getMemberType();

                    updateVipState();
                }


                // These fields are filled for every card type, after the type-specific texts.
                priceText.setText("￥" + t.getData().getPage().get(0).getRealPrice());
                timeText.setText(t.getData().getPage().get(0).getPayTime());
                orderNumberText.setText(t.getData().getPage().get(0).getExternalOrderNo());

                statusLayout.setVisibility(View.VISIBLE);

                // "yes", "no" and "tehui" each post their own success event. Any other value posts
                // nothing here.
                String ktDianbo = preferences.getData("kt_dianbo");
                if ("yes".equals(ktDianbo)) {
                    EventBus.getDefault().post(new DownloadEvent(DownloadEvent.PAY_SUCCESS_DIANBO, "pay_success"));
                } else if ("no".equals(ktDianbo)) {
                    EventBus.getDefault().post(new DownloadEvent(DownloadEvent.PAY_SUCCESS_NOT_DIANBO, "pay_success"));
                }else if("tehui".equals(ktDianbo)){
                    EventBus.getDefault().post(new DownloadEvent(DownloadEvent.PAY_SUCCESS_TEHUI, "pay_success"));
                }


            } else if ("false".equals(t.getResult())) {
                // A "false" reply closes the dialog and shows the server's message.
                progressDialog.cancel();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError() {
            // An error ends polling, since no new message is queued.
            progressDialog.cancel();
            Toast.makeText(context, "亲,获取支付结果失败了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {

        }
    }


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. Message 1 resends the stored request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                request.doNet();
            }
        }

    };


    @Override
    public int setRootView() {
        return R.layout.activity_payresult_wx;
    }


    //更新vip的状态
    private void updateVipState() {

        // A memberType of 0 or 1 stores vip "1" without saving the date. Higher types store "2"
        // and save the end date.
        if (memberType <= 1) {
            preferences.saveData("vip", "1");

        } else {
            preferences.saveData("vip", "2");
            // 保存到期时间
            preferences.saveData("vipdate", vipDate);
        }

        long currentTime = System.currentTimeMillis();

        // vipDate is parsed for every member type, because the countdown check below runs for all
        // of them.
        long endTime = TimeUtils.parseTime(vipDate);

        //停止旧线程
        if (SXYApplication.vipCountdown != null && SXYApplication.vipCountdown.isAlive()) {
            SXYApplication.vipCountdown.stop();
        }


        //判断时间差
        if (currentTime < endTime) {
            //时间差
            long countDown = endTime - currentTime;

            // Only an end time within 24 hours (86,400,000 ms) starts a thread. With 3,600,000 ms
            // left, a thread counting that hour starts, while two days left starts none. An end
            // time at or before now also starts none.
            if (countDown <= 24 * 60 * 60 * 1000L) {
                //开启子线程
                SXYApplication.CountdownThread countdownThread = new SXYApplication.CountdownThread(countDown);
                countdownThread.start();
            }

        }


    }

}
