/*
 * Shows only the expert name of each ExpertItem in an item_lv_guanzhu row. The three overrides
 * give CommonAdapter the row layout, the holder for a row view, and the binding for one item.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;

import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.ExpertListEntity;

import java.util.List;

/**
 * 已关注专家的列表
 */
public class ExpertListAdapter extends CommonAdapter<ExpertListEntity.ExpertItem, ExpertListHolder> {

    public ExpertListAdapter(Context context, List<ExpertListEntity.ExpertItem> datas) {
        super(context, datas);
    }

    @Override
    protected ExpertListHolder createHolder(View view) {
        return new ExpertListHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_lv_guanzhu;
    }

    @Override
    public void initViews(int position, ExpertListEntity.ExpertItem data, ExpertListHolder holder) {
        holder.nameText.setText(data.getExpertName());
    }
}
