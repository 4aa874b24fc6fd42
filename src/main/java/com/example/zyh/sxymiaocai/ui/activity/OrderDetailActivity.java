/*
 * Shows one order. The course name, price and image come from the launching data. The order
 * number, transaction number, times and whether an invoice exists come from a request keyed by the
 * stored user id and the order id. The request is built in initDatas but sent in onResume, so the
 * details reload each time the screen returns to the foreground. Tapping the invoice text opens
 * FaPiaoDetailActivity with the invoice record and order number from the latest reply.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.ui.entity.OrderDetailEntity;

public class OrderDetailActivity extends SXYBaseActivity {

    private ImageView backImage;
    private TextView titleText;
    private LinearLayout statusLayout;
    private RelativeLayout courseLayout;

    private ImageView courseImage;
    private TextView courseName;

    private TextView coursePrice;
    private TextView invoiceText;

    private TextView orderNumberText;
    private TextView transactionNumberText;
    private TextView createTimeText;
    private TextView payTimeText;
    private TextView dealTimeText;

    private HttpRequest request;
    /**
     * Read from the "orderid" extra and sent as the request's orderId.
     */
    private int orderId;
    /**
     * Set by the reply. The invoice click forwards whatever it holds at tap time, so it is null
     * before the first successful reply.
     */
    private OrderDetailEntity.DataBean.InvoiceApplyBean invoiceApply;
    private String orderNo;

    @Override
    public void initViews() {
        backImage = (ImageView) findViewById(R.id.imgv_back_title_layout);
        titleText = (TextView) findViewById(R.id.tv_name_title_layout);
        statusLayout = (LinearLayout) findViewById(R.id.status_layout);
        courseLayout = (RelativeLayout) findViewById(R.id.course_layout);

        courseImage = (ImageView) findViewById(R.id.imgv_course);
        courseName = (TextView) findViewById(R.id.course_name);

        coursePrice = (TextView) findViewById(R.id.course_price);
        invoiceText = (TextView) findViewById(R.id.tv_fapiao);

        orderNumberText = (TextView) findViewById(R.id.order_number);
        transactionNumberText = (TextView) findViewById(R.id.transaction_number);
        createTimeText = (TextView) findViewById(R.id.create_time);
        payTimeText = (TextView) findViewById(R.id.pay_time);
        dealTimeText = (TextView) findViewById(R.id.deal_time);

        titleText.setText("订单详情");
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
        Bundle data = getData();
        // Bundle.getInt and getDouble give 0 for an absent key, so a missing order id is sent as 0
        // and a missing price shows as 0.0.
        orderId = data.getInt("orderid");
        double price = data.getDouble("price");
        String name = data.getString("name");
        String picture = data.getString("picture");

        RequestParams2 params = new RequestParams2();
        params.addParam("userId", preferences.getData("uid"));
        params.addParam("orderId", orderId);


        // The request is only built here. onResume sends it, so onResume depends on initDatas
        // having run first.
        request = new HttpRequest(true, ApiUrls.orderDetailUrl, params, new NetCallback<OrderDetailEntity>() {
            @Override
            public void onSuccess(OrderDetailEntity t) {
                if ("true".equals(t.getResult())) {
                    OrderDetailEntity.DataBean detail = t.getData();

                    //发票信息
                    invoiceApply = detail.getInvoiceApply();

                    // The invoice entry is visible only when the reply carries an invoice record.
                    if (invoiceApply == null) {
                        //无发票
                        invoiceText.setVisibility(View.GONE);
                    } else {
                        //有发票
                        invoiceText.setVisibility(View.VISIBLE);
                    }

                    // Kept in a field because the invoice click forwards it.
                    orderNo = detail.getOrderNo();
                    orderNumberText.setText("订单号: " + orderNo);
                    transactionNumberText.setText("交易号: " + detail.getExternalOrderNo());
                    createTimeText.setText("创建时间: " + detail.getCreateTime());
                    payTimeText.setText("付款时间: " + detail.getPayTime());
                    dealTimeText.setText("成交时间: " + detail.getPayTime());
                }
            }

            @Override
            public void onError() {
                Toast.makeText(context, "网络错误!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });


        courseName.setText(name);
        // The double is appended as is, so a price of 99 shows as "¥99.0".
        coursePrice.setText("¥" + price);
        // The picture is a path joined to baseUrl. The logo shows while loading and when loading
        // fails.
        Glide.with(context).load(ApiUrls.baseUrl + picture)
                .placeholder(R.drawable.img_logo).error(R.drawable.img_logo)
                .into(courseImage);

        invoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("invoice", invoiceApply);
                bundle.putString("orderNo", orderNo);
                startActvity(FaPiaoDetailActivity.class, bundle);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resends the same request on every resume, for example after coming back from the invoice
        // screen.
        request.doNet();
    }

    @Override
    public int setRootView() {
        return R.layout.activity_order_detail;
    }


}
