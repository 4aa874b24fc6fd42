/*
 * Caches a row's title text and its CheckBox, found once when the row view is created.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class DownloadHolder {

    TextView titleText;
    CheckBox checkBox;

    public DownloadHolder(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_title_download);
        checkBox = (CheckBox) view.findViewById(R.id.cb_download);
    }
}
