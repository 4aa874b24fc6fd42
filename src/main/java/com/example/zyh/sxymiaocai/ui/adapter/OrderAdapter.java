/*
 * Fills order rows with name, price, picture and a payment state, and forwards taps on the cancel
 * and pay labels to an OrderListener set by the caller. Rows whose payState equals "INIT",
 * ignoring case, are labeled as awaiting payment in org color, with both actions visible. Every
 * other state, including null, is labeled as paid in green, with both actions hidden. The listener
 * is read at tap time, so setOnOrderListener is expected to be called before rows can be tapped.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.OrderListResponse;

import java.util.List;

/**
 * 订单列表：课程名、图片、价格、状态；未支付的订单可取消、支付
 */
public class OrderAdapter extends CommonAdapter<OrderListResponse.OrderListData.OrderItem, OrderHolder> {

    /**
     * A single listener shared by all rows; each setOnOrderListener call replaces it.
     */
    private OrderListener listener;

    public interface OrderListener {
        /**
         * Receives the row index as it was when the row was last bound.
         */
        void onCancle(int position);

        void onPay(int position, String courseName);
    }

    public OrderAdapter(Context context, List<OrderListResponse.OrderListData.OrderItem> datas) {
        super(context, datas);
    }

    public void setOnOrderListener(OrderListener listener) {
        this.listener = listener;
    }

    @Override
    protected OrderHolder createHolder(View view) {
        return new OrderHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_lv_order;
    }

    @Override
    public void initViews(final int position, final OrderListResponse.OrderListData.OrderItem data, OrderHolder holder) {
        holder.nameText.setText(data.getSaleName());
        // Whatever text the price converts to follows the ¥ sign directly, with no number
        // formatting.
        holder.priceText.setText("¥" + data.getPrice());
        // The picture path is appended to baseUrl, and img_logo shows until the image loads.
        Glide.with(context)
                .load(ApiUrls.baseUrl + data.getPicture())
                .placeholder(R.drawable.img_logo)
                .into(holder.pictureImage);
        // The literal comes first so a null payState falls into the else branch instead of
        // throwing.
        if ("INIT".equalsIgnoreCase(data.getPayState())) {
            holder.stateText.setText("待支付");
            holder.stateText.setTextColor(context.getResources().getColor(R.color.org));
            // Both branches set the text, color and both visibilities, so a row view reused for
            // another order does not keep the previous order's state.
            holder.cancelText.setVisibility(View.VISIBLE);
            holder.payText.setVisibility(View.VISIBLE);
        } else {
            holder.stateText.setText("已支付");
            holder.stateText.setTextColor(context.getResources().getColor(R.color.green));
            holder.cancelText.setVisibility(View.GONE);
            holder.payText.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so a reused view reports this row's position and
        // name, not those of the order it first showed.
        holder.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancle(position);
            }
        });
        holder.payText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPay(position, data.getSaleName());
            }
        });
    }
}
