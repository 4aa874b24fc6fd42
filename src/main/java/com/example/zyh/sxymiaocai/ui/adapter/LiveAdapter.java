/*
 * Fills two-column grid cells for live courses. Each bind sets the cell width from the screen
 * width read in the constructor, makes the cover as wide as the cell at a 3:2 ratio, loads the
 * logo with Glide, and sets the trimmed name and start-time text. The pay flag and the bought flag
 * together pick the tag drawable.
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

public class LiveAdapter extends CommonAdapter<HomeEntity.LiveData.LiveCourse,LiveHolder>{
    private Context context;
    /**
     * Pixel width captured once; the column width is derived from it on every bind.
     */
    private float screenWidth;

    public LiveAdapter(Context context, List datas) {
        super(context, datas);
        this.context=context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected LiveHolder createHolder(View view) {
        return new LiveHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_gv_zhibo_home;
    }

    @Override
    public void initViews(int position, HomeEntity.LiveData.LiveCourse data, LiveHolder holder) {
        ViewGroup.LayoutParams params = holder.coverImage.getLayoutParams();
        // The content layout is sized first because the cover copies its width.
        ViewGroup.LayoutParams coverParams = holder.contentLayout.getLayoutParams();
        // two columns; the cover keeps a 3:2 ratio
        coverParams.width = (int) ((screenWidth - DisplayUtils.dip2px(context, 30)) / 2);
        holder.contentLayout.setLayoutParams(coverParams);
        // For example, on a 1080 px screen where dip2px returns 90, the cell is (1080 - 90) / 2 =
        // 495 px wide and the cover is 330 px high.
        params.width = coverParams.width;
        params.height = (int) ((coverParams.width) * 2.0f / 3);
        holder.coverImage.setLayoutParams(params);
        Glide
                .with(context)
                .load(ApiUrls.baseUrl + data.getLogo())
                .placeholder(R.drawable.img_logo)
                .error(R.drawable.load_failed)
                .into(holder.coverImage);
        holder.nameText.setText(data.getName().trim());
        holder.timeText.setText(data.getLiveBeginTime()+" 开播");
        // isPay 1 selects the first drawable. Otherwise an alreadyBuy of 2 selects the bought
        // drawable and any other value the remaining one, so each bind sets an image.
        if (1 == data.getIsPay()) {
            holder.tagImage.setImageResource(R.drawable.mianfeihome);
        } else {
            if(data.getAlreadyBuy()==2){
                holder.tagImage.setImageResource(R.drawable.isbuy);
            }else{
                holder.tagImage.setImageResource(R.drawable.viphome);
            }
        }
    }
}
