/*
 * Caches the single name view of an item_lv_guanzhu row.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class ExpertListHolder {

    TextView nameText;

    public ExpertListHolder(View view) {
        nameText = (TextView) view.findViewById(R.id.tv_name_guanzhu_item);
    }
}
