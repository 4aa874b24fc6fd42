/*
 * Fills one list row per course or live item: initViews sizes the cover from the screen width read
 * in the constructor, loads the cover with Glide from the API base URL, and sets the name,
 * counter, tag image and teacher name. The item's sell type decides which counter is shown and
 * whether the start-time text is visible. The pay flag decides the tag image.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.AnliEntity;
import com.example.zyh.sxymiaocai.utils.CountFormatUtils;

import java.util.List;

public class AnliAdapter extends CommonAdapter<AnliEntity.AnliData.AnliCourse,AnliHolder> {
    private Context context;
    /**
     * Read once in the constructor, in pixels, so a later change in screen width does not reach
     * this adapter.
     */
    private float screenWidth ;
    public AnliAdapter(Context context, List datas) {
        super(context, datas);
        this.context=context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected AnliHolder createHolder(View view) {
        return new AnliHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_lv_anli_acti;
    }

    @Override
    public void initViews(int position, AnliEntity.AnliData.AnliCourse data, AnliHolder holder) {
        ViewGroup.LayoutParams params = holder.coverImage.getLayoutParams();
        // cover takes a third of the screen width at a 3:2 ratio
        float width=screenWidth/3;
        // For example, a 1080 px screen gives a 360 by 240 cover; the int casts drop fractions, so
        // 1000 px gives 333 by 222.
        params.width = (int)width;
        params.height = (int) (width *2.0f/ 3);
        holder.coverImage.setLayoutParams(params);
        // The logo path is trimmed and appended to ApiUrls.baseUrl; the placeholder shows while
        // loading and the error drawable shows if the load fails.
        Glide
                .with(context)
                .load(ApiUrls.baseUrl + data.getLogo().trim())
                .placeholder(R.drawable.img_logo)
                .error(R.drawable.load_failed)
                .into(holder.coverImage);
        holder.nameText.setText(data.getName());
        // Putting the literal first keeps a null sell type from throwing. A type outside both
        // groups leaves timeText and countText as a recycled row last set them.
        if("COURSE".equals(data.getSellType())||"LECTURECOURSE".equals(data.getSellType())){
            holder.timeText.setVisibility(View.INVISIBLE);
            holder.countText.setText(CountFormatUtils.wanji(data.getPagePlaycount()));
        }else if("LECTURELIVE".equals(data.getSellType())||"LIVE".equals(data.getSellType())){
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(data.getLiveBeginTime()+"开播");
            holder.countText.setText(CountFormatUtils.wanjiLive(data.getLookCount()));
        }
        // An isPay of 1 selects one tag drawable and any other value selects the other, so every
        // bind replaces the recycled image.
        if (1 == data.getIsPay()) {
            holder.tagImage.setImageResource(R.drawable.mianfeihome);
        } else {
            holder.tagImage.setImageResource(R.drawable.viphome);
        }
        holder.teacherText.setText(data.getEduTeacher().getTeacherName());
    }
}
