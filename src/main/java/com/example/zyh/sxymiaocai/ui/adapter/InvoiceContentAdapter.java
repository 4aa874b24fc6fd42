/*
 * Binds invoice content choices: each item's trimmed name labels contentBox, and its check_content
 * flag sets whether the box is ticked. It shares its item layout with the invoice type adapter.
 * Both branches set the checked state, so a recycled view never carries another item's tick.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;

import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.InvoiceEntity;

import java.util.List;

public class InvoiceContentAdapter extends CommonAdapter<InvoiceEntity.InvoiceData.InvoiceItem,InvoiceContentHolder> {

    public InvoiceContentAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected InvoiceContentHolder createHolder(View view) {
        return new InvoiceContentHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_gv_type_fapiao_acti;
    }

    @Override
    public void initViews(int position, InvoiceEntity.InvoiceData.InvoiceItem data, InvoiceContentHolder holder) {
        // The checked state comes only from the item, so the item's flag must change before the
        // next bind for a click to persist.
        holder.contentBox.setText(data.getName().trim());
        if(data.isCheck_content()){
            holder.contentBox.setChecked(true);
        }else{
            holder.contentBox.setChecked(false);
        }
    }
}
