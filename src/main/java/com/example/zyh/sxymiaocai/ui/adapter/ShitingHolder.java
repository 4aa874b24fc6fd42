/*
 * Looks up the cover, tag, name, count, price and free-tag views of one course row once, so each
 * bind reuses them.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class ShitingHolder {

    ImageView coverImage, tagImage;
    TextView nameText, countText, priceText, freeTag;

    public ShitingHolder(View view) {
        coverImage = (ImageView) view.findViewById(R.id.imgv_cover_shiting);
        tagImage = (ImageView) view.findViewById(R.id.imgv_tag_shiting);
        nameText = (TextView) view.findViewById(R.id.tv_name_shiting);
        countText = (TextView) view.findViewById(R.id.tv_count_shiting);
        priceText = (TextView) view.findViewById(R.id.tv_price_shiting);
        freeTag = (TextView) view.findViewById(R.id.tv_free_shiting);
    }
}
