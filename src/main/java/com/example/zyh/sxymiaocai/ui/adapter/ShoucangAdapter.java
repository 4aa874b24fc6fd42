/*
 * Shows saved items with title and picture and, while bianji is true, a cancel label in each row.
 * All rows share the one click listener given to the constructor. Each label carries its row's
 * ShoucangItem as its view tag, so the listener reads the item from the clicked view rather than
 * from a position. setBianji rebinds the visible rows so the labels appear or vanish together.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.ShoucangEntity;

import java.util.List;

/**
 * 收藏列表：编辑状态下每行显示取消收藏，点击时把该行数据作为 tag 交给 cancelListener
 */
public class ShoucangAdapter extends CommonAdapter<ShoucangEntity.ShoucangItem, ShoucangHolder> {

    private View.OnClickListener cancelListener;
    /**
     * Starts false, so the labels are hidden until setBianji(true) is called.
     */
    private boolean bianji;

    public ShoucangAdapter(Context context, List<ShoucangEntity.ShoucangItem> datas, View.OnClickListener cancelListener) {
        super(context, datas);
        this.cancelListener = cancelListener;
    }

    public void setBianji(boolean bianji) {
        this.bianji = bianji;
        // Triggers a rebind of the visible rows so each one re-reads the flag.
        notifyDataSetChanged();
    }

    @Override
    protected ShoucangHolder createHolder(View view) {
        return new ShoucangHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_lv_shoucang;
    }

    @Override
    public void initViews(int position, ShoucangEntity.ShoucangItem data, ShoucangHolder holder) {
        holder.titleText.setText(data.getTitle());
        Glide.with(context)
                .load(ApiUrls.baseUrl + data.getPicture())
                .placeholder(R.drawable.img_logo)
                .into(holder.pictureImage);
        // Visibility is set on every bind, so a reused row follows the current flag.
        holder.cancelText.setVisibility(bianji ? View.VISIBLE : View.GONE);
        // The tag is reset on each bind so a reused label never points at the item of its previous
        // row.
        holder.cancelText.setTag(data);
        holder.cancelText.setOnClickListener(cancelListener);
    }
}
