/*
 * Fills one list row per course with a cover a third of the screen wide at a 3:2 ratio, a
 * Glide-loaded logo, the name and a formatted play count. The pay flag, the isFree flag, the
 * current price and the bought flag together set the free tag, price text and colour, and the tag
 * image and whether it is shown. Every branch sets each view it touches, so recycled rows are
 * overwritten.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.DianboListEntity;
import com.example.zyh.sxymiaocai.utils.CountFormatUtils;

import java.util.List;

public class ShitingAdapter extends CommonAdapter<DianboListEntity.DataBean.PageBean,ShitingHolder> {
    private Context context;
    /**
     * Pixel width read once when the adapter is built.
     */
    private float screenWidth;

    public ShitingAdapter(Context context, List datas) {
        super(context, datas);
        this.context=context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected ShitingHolder createHolder(View view) {
        return new ShitingHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_lv_course_shiting_frag;
    }

    @Override
    public void initViews(int position, DianboListEntity.DataBean.PageBean data, ShitingHolder holder) {
        ViewGroup.LayoutParams params = holder.coverImage.getLayoutParams();
        // cover takes a third of the screen width at a 3:2 ratio
        float width=screenWidth/3;
        // For example, a 1080 px screen gives a 360 by 240 cover.
        params.width = (int)width;
        params.height = (int) (width *2.0f/ 3);
        holder.coverImage.setLayoutParams(params);

        String name = data.getName();
        // This is a boxed Double, which the price > 0 test unboxes.
        Double price=data.getCurrentPrice();
        Glide
                .with(context)
                .load(ApiUrls.baseUrl + data.getLogo())
                .placeholder(R.drawable.img_logo)
                .error(R.drawable.load_failed)
                .into(holder.coverImage);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // passing null to setText.
        holder.nameText.setText( name+"");
        holder.countText.setText(CountFormatUtils.wanji(data.getPagePlaycount()));
        // For a free course both the tag image and the free tag are hidden, and the price reads
        // "免费" in the org colour.
        if (1 == data.getIsPay()) {
            holder.tagImage.setImageResource(R.drawable.mianfeihome);
            holder.tagImage.setVisibility(View.INVISIBLE);
            holder.freeTag.setVisibility(View.GONE);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.org));
            holder.priceText.setText("免费");
        } else {
            // An isFree of 1 shows the free tag; it is only consulted when isPay is not 1.
            if(1==data.getIsFree()){
                //是限免
                holder.freeTag.setVisibility(View.VISIBLE);
            }else{
                holder.freeTag.setVisibility(View.GONE);
            }
            // A positive price shows as "¥" followed by the double's text, such as "¥49.0"; zero
            // or less shows "VIP专属" in green.
            if(price>0){
                holder.priceText.setTextColor(context.getResources().getColor(R.color.org));
                holder.priceText.setText("¥"+price);
            }else{
                holder.priceText.setTextColor(context.getResources().getColor(R.color.green));
                holder.priceText.setText("VIP专属");
            }
            // An alreadyBuy of 2 shows the bought tag. Otherwise the VIP drawable is set but kept
            // invisible, so nothing shows.
            if(data.getAlreadyBuy()==2){
                holder.tagImage.setVisibility(View.VISIBLE);
                holder.tagImage.setImageResource(R.drawable.isbuy);
            }else{
                holder.tagImage.setVisibility(View.INVISIBLE);
                holder.tagImage.setImageResource(R.drawable.viphome);
            }
        }
    }
}
