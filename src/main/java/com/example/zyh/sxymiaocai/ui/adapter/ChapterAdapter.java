/*
 * Binds chapter rows of a course catalogue. Each title is numbered from the row position. The free
 * tag's visibility comes from flags stored in PreferenceHelper combined with the item's isfree
 * value, and the item's select flag picks the title colour. The preferences are read again on
 * every bind, so changed flags show on the next redraw.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.CourseCatalogEntity;

import java.util.List;

public class ChapterAdapter extends CommonAdapter<CourseCatalogEntity.CatalogData.KPoint,ChapterHolder> {
    /**
     * Built once from the constructor's context; initViews reads the is_free_course, uid and vip
     * keys through it.
     */
    private PreferenceHelper prefs;

    public ChapterAdapter(Context context, List<CourseCatalogEntity.CatalogData.KPoint> datas) {
        super(context, datas);
        prefs=new PreferenceHelper(context);
    }

    @Override
    protected ChapterHolder createHolder(View view) {
        return new ChapterHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_course_mulu_dianbo;
    }

    @Override
    public void initViews(int position, CourseCatalogEntity.CatalogData.KPoint data, ChapterHolder holder) {
        // position is zero-based, so the first row is labelled as section 1.
        holder.titleText.setText("第 " + (position+1)+" 节  " + data.getKPointName());
        // The tag is visible only when is_free_course is "no", isfree is 1, and the user either
        // has a null or empty uid or has vip "1". If is_free_course is neither "yes" nor "no", the
        // tag keeps its last state.
        if("yes".equals(prefs.getData("is_free_course"))){
            //现在处在免费专区
            holder.freeTag.setVisibility(View.GONE);
        }else if("no".equals(prefs.getData("is_free_course"))){
            //现在处在非免费专区
            if(prefs.getData("uid")==null||"".equals(prefs.getData("uid"))){
                //用户未登录
                if (1 == data.getIsfree()) {
                    holder.freeTag.setVisibility(View.VISIBLE);
                } else {
                    holder.freeTag.setVisibility(View.GONE);
                }
            }else{
                //登陆了
                if("1".equals(prefs.getData("vip"))){
                    //是vip
                    if (1 == data.getIsfree()) {
                        holder.freeTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.freeTag.setVisibility(View.GONE);
                    }
                }else{
                    holder.freeTag.setVisibility(View.GONE);
                }
            }
        }
        // Both branches set a colour (orange for the selected row, dark grey otherwise), so a
        // recycled view never keeps another row's colour.
        if(data.isSelect()){
            holder.titleText.setTextColor(Color.rgb(0xff,0x82,0x56));
        }else{
            holder.titleText.setTextColor(Color.rgb(0x4e,0x4e,0x4e));
        }
    }
}
