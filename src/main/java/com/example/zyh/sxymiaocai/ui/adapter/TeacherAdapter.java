/*
 * Fills grid cells for teachers. Each bind loads the avatar from the API base URL plus the trimmed
 * picture path with a circle transform, sets the trimmed name and career, and adds the course
 * count to a text.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.glide.GlideCircleTransform;
import com.example.zyh.sxymiaocai.ui.entity.HomeEntity;

import java.util.List;

public class TeacherAdapter extends CommonAdapter<HomeEntity.TeacherData.Teacher,TeacherHolder>{
    private Context context;
    public TeacherAdapter(Context context, List datas) {
        super(context, datas);
        this.context=context;
    }

    @Override
    protected TeacherHolder createHolder(View view) {
        return new TeacherHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_gv_teacher;
    }

    @Override
    public void initViews(int position, HomeEntity.TeacherData.Teacher data, TeacherHolder holder) {
        // A placeholder is set but no error drawable, so a failed load leaves whatever Glide shows
        // by default.
        Glide.with(context)
                .load(ApiUrls.baseUrl+data.getPicPath().trim())
                .placeholder(R.drawable.teacher_zhan)
                .transform(new GlideCircleTransform(context))
                .into(holder.avatarImage);
        holder.nameText.setText(data.getTeacherName().trim());
        holder.careerText.setText(data.getCareer().trim());
        // The count is concatenated between two fixed strings, so 12 becomes "共12节".
        holder.courseNumText.setText("共"+data.getCourseNum()+"节");
    }
}
