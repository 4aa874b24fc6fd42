/*
 * Fills two-column grid cells for recommended courses. Each bind sizes the cell from the screen
 * width minus a dip margin, makes the cover as wide as the cell at a 3:2 ratio, loads the logo
 * with Glide, and sets the name, raw play count, tag drawable and price text. The pay flag, the
 * bought flag and the current price together decide the tag and the price text and colour.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.HomeEntity;
import com.example.zyh.sxymiaocai.utils.DisplayUtils;

import java.util.List;

public class RecommendCourseAdapter extends CommonAdapter<HomeEntity.RecommendData.RecommendCourse,CourseGridHolder> {
    private Context context;
    /**
     * Captured in pixels in the constructor and reused for every cell.
     */
    private float screenWidth;

    public RecommendCourseAdapter(Context context, List datas) {
        super(context, datas);
        this.context=context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

    }

    @Override
    protected CourseGridHolder createHolder(View view) {
        return new CourseGridHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_gv_tuijian;
    }

    @Override
    public void initViews(int position, HomeEntity.RecommendData.RecommendCourse data, CourseGridHolder holder) {
        ViewGroup.LayoutParams params = holder.coverImage.getLayoutParams();
        ViewGroup.LayoutParams coverParams = holder.contentLayout.getLayoutParams();
        // two columns; the cover keeps a 3:2 ratio
        coverParams.width = (int) ((screenWidth - DisplayUtils.dip2px(context, 30)) / 2);
        holder.contentLayout.setLayoutParams(coverParams);
        // For example, a 1080 px screen with a 90 px margin gives a 495 px cell and a 495 by 330
        // cover; the float result is truncated by the int cast.
        params.width = coverParams.width;
        params.height = (int) ((coverParams.width) * 2.0f / 3);
        holder.coverImage.setLayoutParams(params);
        Glide
                .with(context)
                .load(ApiUrls.baseUrl + data.getLogo())
                .placeholder(R.drawable.img_logo)
                .error(R.drawable.load_failed)
                .into(holder.coverImage);
        holder.nameText.setText(data.getName());
        // The count is concatenated unformatted, unlike the list adapters that pass it through
        // CountFormatUtils.
        holder.countText.setText("观看人数："+data.getPagePlaycount());
        double price=data.getCurrentPrice();
        // An isPay of 1 shows the first tag with "免费" in the org colour, whatever the stored price
        // is.
        if (1 == data.getIsPay()) {
            holder.tagImage.setImageResource(R.drawable.mianfeihome);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.org));
            holder.priceText.setText("免费");
        } else {
            // An alreadyBuy of 2 selects the bought tag; any other value selects the other
            // drawable.
            if(data.getAlreadyBuy()==2){
                holder.tagImage.setImageResource(R.drawable.isbuy);
            }else{
                holder.tagImage.setImageResource(R.drawable.viphome);
            }
            // A positive price is printed through double concatenation, so 99 shows as "¥99.0" and
            // 9.9 as "¥9.9". A price of zero or less shows "VIP专属" in green.
            if(price>0){
                holder.priceText.setTextColor(context.getResources().getColor(R.color.org));
                holder.priceText.setText("¥"+price);
            }else{
                holder.priceText.setTextColor(context.getResources().getColor(R.color.green));
                holder.priceText.setText("VIP专属");
            }
        }
    }
}
