/*
 * Finds a row's name, size and delete views once so the adapter can reuse them; the fields are
 * package-private so UpFileAdapter can read them directly.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;

public class UpFileHolder {

    TextView nameText;
    TextView sizeText;
    ImageView deleteImage;

    public UpFileHolder(View view) {
        nameText = (TextView) view.findViewById(R.id.tv_name_upfile);
        sizeText = (TextView) view.findViewById(R.id.tv_size_upfile);
        deleteImage = (ImageView) view.findViewById(R.id.imgv_del_upfile);
    }
}
