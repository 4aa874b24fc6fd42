/*
 * Caches a row's term text and the view used as its delete button.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class SearchHistoryHolder {

    TextView nameText;
    TextView deleteView;

    public SearchHistoryHolder(View view) {
        nameText = (TextView) view.findViewById(R.id.tv_name_search_history);
        deleteView = (TextView) view.findViewById(R.id.tv_delete_search_history);
    }
}
