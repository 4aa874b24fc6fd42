/*
 * Looks up the cover, tag, name, count and teacher views of one course row once, so binding can
 * reuse them.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class DianboHolder {

    ImageView coverImage, tagImage;
    TextView nameText, countText, teacherText;

    public DianboHolder(View view) {
        coverImage = (ImageView) view.findViewById(R.id.imgv_cover_dianbo);
        tagImage = (ImageView) view.findViewById(R.id.imgv_tag_dianbo);
        nameText = (TextView) view.findViewById(R.id.tv_name_dianbo);
        countText = (TextView) view.findViewById(R.id.tv_count_dianbo);
        teacherText = (TextView) view.findViewById(R.id.tv_teacher_dianbo);
    }
}
