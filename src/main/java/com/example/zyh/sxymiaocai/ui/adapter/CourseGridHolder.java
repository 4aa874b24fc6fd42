/*
 * Caches the views of one course tile: its container layout, cover, tag, name, count and price.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class CourseGridHolder {

    /**
     * Unlike the other fields, this is the tile's container rather than a single content view.
     */
    LinearLayout contentLayout;
    ImageView coverImage, tagImage;
    TextView nameText, countText, priceText;

    public CourseGridHolder(View view) {
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content_tuijian);
        coverImage = (ImageView) view.findViewById(R.id.imgv_cover_tuijian);
        tagImage = (ImageView) view.findViewById(R.id.imgv_tag_tuijian);
        nameText = (TextView) view.findViewById(R.id.tv_name_tuijian);
        countText = (TextView) view.findViewById(R.id.tv_count_tuijian);
        priceText = (TextView) view.findViewById(R.id.tv_price_tuijian);
    }
}
