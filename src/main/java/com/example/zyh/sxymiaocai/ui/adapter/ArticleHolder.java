/*
 * Caches the title text and picture views of one article row so each bind can fill them without a
 * new lookup.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class ArticleHolder {

    TextView titleText;
    ImageView pictureImage;

    public ArticleHolder(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_title_article_item);
        pictureImage = (ImageView) view.findViewById(R.id.imgv_article_item);
    }
}
