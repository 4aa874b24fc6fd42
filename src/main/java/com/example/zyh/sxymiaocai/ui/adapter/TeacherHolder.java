/*
 * Caches a teacher row's avatar, name, career and course-count views so binding does not repeat
 * the lookups.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class TeacherHolder {

    ImageView avatarImage;
    TextView nameText, careerText, courseNumText;

    public TeacherHolder(View view) {
        avatarImage = (ImageView) view.findViewById(R.id.imgv_avatar_teacher);
        nameText = (TextView) view.findViewById(R.id.tv_name_teacher);
        careerText = (TextView) view.findViewById(R.id.tv_career_teacher);
        courseNumText = (TextView) view.findViewById(R.id.tv_course_num_teacher);
    }
}
