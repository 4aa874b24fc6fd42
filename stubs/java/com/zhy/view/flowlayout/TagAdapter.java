// Small stand-in for the outside library com.zhy.view.flowlayout, written for this app.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Supplies the tag views of a TagFlowLayout from a list of items. */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    /** The layout showing this adapter, told to rebuild on notifyDataChanged. */
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Rebuilds the tag views of the layout showing this adapter from the current list. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
