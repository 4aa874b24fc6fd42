/*
 * Backs a list view with a List of items and reuses row views through a holder stored in each
 * view's tag. getView inflates the layout from setRootLayout only when no recycled view is passed
 * in, calls createHolder once for each inflated view, then hands each row's position, item and
 * holder to initViews. setDatas swaps the list and redraws; a null list shows as zero rows.
 */
package com.example.zyh.sxylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：T 为条目数据，H 为找好控件的 holder
 */
public abstract class CommonAdapter<T, H> extends BaseAdapter {

    protected Context context;
    protected List<T> datas;

    public CommonAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        // Needs a non-null list and a position below getCount.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(setRootLayout(), parent, false);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag is the holder set when this view was inflated, so the unchecked cast holds
            // as long as every recycled view came from this adapter.
            holder = (H) convertView.getTag();
        }
        initViews(position, getItem(position), holder);
        return convertView;
    }

    protected abstract H createHolder(View view);

    public abstract int setRootLayout();

    public abstract void initViews(int position, T data, H holder);
}
