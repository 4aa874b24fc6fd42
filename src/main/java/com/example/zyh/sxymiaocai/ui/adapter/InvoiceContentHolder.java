/*
 * Holds a row's single CheckBox, found under the same id InvoiceTypeHolder uses.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.example.zyh.sxymiaocai.R;

public class InvoiceContentHolder {

    CheckBox contentBox;

    public InvoiceContentHolder(View view) {
        contentBox = (CheckBox) view.findViewById(R.id.cb_type_fapiao);
    }
}
