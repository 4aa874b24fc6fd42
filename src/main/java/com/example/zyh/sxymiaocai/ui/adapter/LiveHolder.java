/*
 * Caches the container, cover, tag, name and time views of one row so they are looked up once per
 * row view.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class LiveHolder {

    /**
     * This is the row's container layout rather than a single content view.
     */
    LinearLayout contentLayout;
    ImageView coverImage, tagImage;
    TextView nameText, timeText;

    public LiveHolder(View view) {
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content_zhibo);
        coverImage = (ImageView) view.findViewById(R.id.imgv_cover_zhibo);
        tagImage = (ImageView) view.findViewById(R.id.imgv_tag_zhibo);
        nameText = (TextView) view.findViewById(R.id.tv_name_zhibo);
        timeText = (TextView) view.findViewById(R.id.tv_time_zhibo);
    }
}
