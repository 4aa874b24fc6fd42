/*
 * Caches a row's title view and its free-tag view, found once per row view.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class ChapterHolder {

    TextView titleText, freeTag;

    public ChapterHolder(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_title_mulu);
        freeTag = (TextView) view.findViewById(R.id.tv_free_mulu);
    }
}
