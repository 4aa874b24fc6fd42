/*
 * Shows the teacher name of each followed-teacher item in item_lv_guanzhu rows, the same layout
 * ExpertListAdapter uses. It overrides notifyDataSetChanged to show the supplied empty view
 * whenever the count is zero after a refresh.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;

import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.TeacherListEntity;

import java.util.List;

/**
 * 已关注老师的列表，列表为空时显示传入的空布局
 */
public class TeacherListAdapter extends CommonAdapter<TeacherListEntity.TeacherPage.TeacherItem, TeacherListHolder> {

    private View emptyView;

    public TeacherListAdapter(Context context, List<TeacherListEntity.TeacherPage.TeacherItem> datas, View emptyView) {
        super(context, datas);
        this.emptyView = emptyView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Only reached through notifyDataSetChanged, so a list that is empty at construction shows
        // the empty view only after the first notify. This method only sets the view visible and
        // never hides it.
        if (getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected TeacherListHolder createHolder(View view) {
        return new TeacherListHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_lv_guanzhu;
    }

    @Override
    public void initViews(int position, TeacherListEntity.TeacherPage.TeacherItem data, TeacherListHolder holder) {
        holder.nameText.setText(data.getTeacherName());
    }
}
