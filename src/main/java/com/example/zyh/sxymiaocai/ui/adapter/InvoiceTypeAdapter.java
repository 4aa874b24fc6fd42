/*
 * Binds invoice type choices in the same item layout as the content adapter. Each item's trimmed
 * name labels typeBox, and its check_type flag decides the tick. Both branches set the state
 * explicitly, so recycled views show only their own item's selection.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;

import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.InvoiceEntity;

import java.util.List;

public class InvoiceTypeAdapter extends CommonAdapter<InvoiceEntity.InvoiceData.InvoiceItem,InvoiceTypeHolder> {

    public InvoiceTypeAdapter(Context context, List<InvoiceEntity.InvoiceData.InvoiceItem> datas) {
        super(context, datas);
    }

    @Override
    protected InvoiceTypeHolder createHolder(View view) {
        return new InvoiceTypeHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_gv_type_fapiao_acti;
    }

    @Override
    public void initViews(int position, InvoiceEntity.InvoiceData.InvoiceItem data, InvoiceTypeHolder holder) {
        holder.typeBox.setText(data.getName().trim());
        // This reads check_type, not check_content, so one item class can hold separate selections
        // for the type grid and the content grid.
        if(data.isCheck_type()){
            holder.typeBox.setChecked(true);
        }else{
            holder.typeBox.setChecked(false);
        }
    }
}
