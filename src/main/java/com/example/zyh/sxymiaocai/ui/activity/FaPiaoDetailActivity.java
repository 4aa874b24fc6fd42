/*
 * Builds one block of text from the "orderNo" and "invoice" extras. initDatas runs after the
 * inherited initViews, so the title bar is already set up and the layout must still contain its
 * views. "invoice" is expected to hold an InvoiceApplyBean.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.TitleBarActivity;
import com.example.zyh.sxymiaocai.ui.entity.OrderDetailEntity;

/**
 * 发票详情：传入的发票和订单号
 */
public class FaPiaoDetailActivity extends TitleBarActivity {

    public FaPiaoDetailActivity() {
        super("发票详情");
    }

    @Override
    public int setRootView() {
        return R.layout.activity_fapiao_detail;
    }

    @Override
    public void initDatas() {
        OrderDetailEntity.DataBean.InvoiceApplyBean invoice =
                (OrderDetailEntity.DataBean.InvoiceApplyBean) getData().getSerializable("invoice");
        ((TextView) findViewById(R.id.tv_fapiao_detail)).setText("订单号: " + getData().getString("orderNo")
                + "\n发票抬头: " + invoice.getTitle() + "\n发票内容: " + invoice.getContent());
    }
}
