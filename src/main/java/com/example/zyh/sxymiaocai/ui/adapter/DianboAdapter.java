/*
 * Fills one list row per course item with a cover sized to a third of the screen width at a 3:2
 * ratio, a Glide-loaded logo, the name, a formatted play count, a pay tag and the teacher name.
 * The screen width is captured once when the adapter is built, and each initViews call recomputes
 * the cover size from it.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.DianboCourseTuijianEntity;
import com.example.zyh.sxymiaocai.utils.CountFormatUtils;

import java.util.List;

public class DianboAdapter extends CommonAdapter<DianboCourseTuijianEntity.DataBean.PageBean,DianboHolder> {
    private Context context;
    /**
     * Pixel width read once in the constructor; the adapter does not update it later.
     */
    private float screenWidth ;

    public DianboAdapter(Context context, List datas) {
        super(context, datas);
        this.context=context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected DianboHolder createHolder(View view) {
        return new DianboHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_lv_dianbo_list_frag;
    }

    @Override
    public void initViews(int position, DianboCourseTuijianEntity.DataBean.PageBean data, DianboHolder holder) {
        ViewGroup.LayoutParams params = holder.coverImage.getLayoutParams();
        // cover takes a third of the screen width at a 3:2 ratio
        float width=screenWidth/3;
        // For example, a 720 px screen gives a 240 by 160 cover; the int casts truncate any
        // fraction.
        params.width = (int)width;
        params.height = (int) (width *2.0f/ 3);
        holder.coverImage.setLayoutParams(params);
        // Unlike the other list adapter, the logo path is appended to the base URL without
        // trimming, so stray spaces stay in the URL.
        Glide
                .with(context)
                .load(ApiUrls.baseUrl + data.getLogo())
                .placeholder(R.drawable.img_logo)
                .error(R.drawable.load_failed)
                .into(holder.coverImage);
        holder.nameText.setText(data.getName());
        holder.countText.setText(CountFormatUtils.wanji(data.getPagePlaycount()));

        // An isPay of 1 selects one tag drawable and any other value selects the other, so a
        // recycled row never keeps the old image.
        if (1 == data.getIsPay()) {
            holder.tagImage.setImageResource(R.drawable.mianfeihome);
        } else {
            holder.tagImage.setImageResource(R.drawable.viphome);
        }
        holder.teacherText.setText(data.getEduTeacher().getTeacherName());
    }
}
