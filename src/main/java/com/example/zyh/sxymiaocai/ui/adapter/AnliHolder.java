/*
 * Looks up the cover, tag, name, time, count and teacher views of one row once, so they can be
 * reused on each bind without searching the row again.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class AnliHolder {

    /**
     * Package-private, so adapters in this package set them directly.
     */
    ImageView coverImage, tagImage;
    TextView nameText, timeText, countText, teacherText;

    public AnliHolder(View view) {
        coverImage = (ImageView) view.findViewById(R.id.imgv_cover_anli);
        tagImage = (ImageView) view.findViewById(R.id.imgv_tag_anli);
        nameText = (TextView) view.findViewById(R.id.tv_name_anli);
        timeText = (TextView) view.findViewById(R.id.tv_time_anli);
        countText = (TextView) view.findViewById(R.id.tv_count_anli);
        teacherText = (TextView) view.findViewById(R.id.tv_teacher_anli);
    }
}
