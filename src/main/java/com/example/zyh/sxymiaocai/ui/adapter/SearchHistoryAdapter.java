/*
 * Lists saved search terms and deletes one from storage when its delete label is tapped, then
 * notifies an optional OnHisItemDeleteListener. The adapter's own list is not changed by the
 * delete. The listener receives no data, so the caller has to reload the entries and refresh this
 * adapter for the row to disappear.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;

import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.download.SearchHistoryDao;
import com.example.zyh.sxymiaocai.ui.entity.SearchHistoryEntity;

import java.util.List;

/**
 * 搜索记录：每条可删除
 */
public class SearchHistoryAdapter extends CommonAdapter<SearchHistoryEntity, SearchHistoryHolder> {

    private OnHisItemDeleteListener listener;

    public interface OnHisItemDeleteListener {
        /**
         * Takes no arguments; the deleted name is not passed along.
         */
        void onDelete();
    }

    public SearchHistoryAdapter(Context context, List<SearchHistoryEntity> datas) {
        super(context, datas);
    }

    public void setOnHisItemDeleteListener(OnHisItemDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected SearchHistoryHolder createHolder(View view) {
        return new SearchHistoryHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_lv_search_history;
    }

    @Override
    public void initViews(int position, final SearchHistoryEntity data, SearchHistoryHolder holder) {
        holder.nameText.setText(data.getSearchName());
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete is keyed by the term's text, not by its position in the list.
                new SearchHistoryDao().deleteSearchHistory(data.getSearchName());
                // The listener is optional; without one, the row stays on screen until the list is
                // rebuilt.
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
    }
}
