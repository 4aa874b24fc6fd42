/*
 * Caches the single name view of an item_lv_guanzhu row for TeacherListAdapter.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class TeacherListHolder {

    TextView nameText;

    public TeacherListHolder(View view) {
        nameText = (TextView) view.findViewById(R.id.tv_name_guanzhu_item);
    }
}
