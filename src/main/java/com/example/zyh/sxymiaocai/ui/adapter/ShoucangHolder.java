/*
 * Caches the title, picture and cancel-label views of one saved-item row, found once per row view.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class ShoucangHolder {

    TextView titleText;
    ImageView pictureImage;
    /**
     * ShoucangAdapter stores the row's item in this view's tag.
     */
    TextView cancelText;

    public ShoucangHolder(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_title_shoucang_item);
        pictureImage = (ImageView) view.findViewById(R.id.imgv_shoucang_item);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel_shoucang_item);
    }
}
