/*
 * Caches the picture, name, price, state, cancel and pay views of one order row, found once per
 * row view.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class OrderHolder {

    ImageView pictureImage;
    TextView nameText;
    TextView priceText;
    TextView stateText;
    /**
     * cancelText and payText are the tap targets that OrderAdapter wires to its listener.
     */
    TextView cancelText;
    TextView payText;

    public OrderHolder(View view) {
        pictureImage = (ImageView) view.findViewById(R.id.imgv_order_item);
        nameText = (TextView) view.findViewById(R.id.tv_name_order_item);
        priceText = (TextView) view.findViewById(R.id.tv_price_order_item);
        stateText = (TextView) view.findViewById(R.id.tv_state_order_item);
        cancelText = (TextView) view.findViewById(R.id.tv_cancle_order_item);
        payText = (TextView) view.findViewById(R.id.tv_pay_order_item);
    }
}
