/*
 * Uses the same layout, buttons and flow as VipBuyDialog, but the go button stores "no" under the
 * "kt_dianbo" preference before opening NewOnlineBuyActivity and cancelling. showVipDialog stores
 * its context statically and creates and shows a new dialog on every call, and the click handler
 * launches from that static context, so the most recent call decides which context starts the
 * purchase screen.
 */
package com.example.zyh.sxymiaocai.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.activity.NewOnlineBuyActivity;

public class VipBuyDialogAlt extends Dialog implements View.OnClickListener {

    private static VipBuyDialogAlt instance;
    private static Context context;
    private PreferenceHelper dataStore;
    private TextView cancelText, goText;
    private Activity activity;

    public VipBuyDialogAlt(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_vip_buy);
        dataStore = new PreferenceHelper(context);
        cancelText = (TextView) findViewById(R.id.tv_cancle_vipbuy_dialog);
        goText = (TextView) findViewById(R.id.tv_go_vipbuy_dialog);

        cancelText.setOnClickListener(this);
        goText.setOnClickListener(this);

        // The cast means a non-Activity context throws ClassCastException; the reference is needed
        // for the finishing checks.
        activity = (Activity) context;
    }

    public static void showVipDialog(Context context) {
        VipBuyDialogAlt.context = context;
        // The static instance is overwritten each time; an earlier dialog that is still showing
        // stays open.
        instance = new VipBuyDialogAlt(context);
        instance.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_cancle_vipbuy_dialog:
                cancel();
                break;
            case R.id.tv_go_vipbuy_dialog:
                // The opposite of the "yes" that VipBuyDialog saves, so whichever prompt led to
                // the purchase screen last sets this key.
                dataStore.saveData("kt_dianbo", "no");
                intent = new Intent(context, NewOnlineBuyActivity.class);
                context.startActivity(intent);
                // Cancelled after startActivity; if the host is finishing, cancel returns without
                // closing.
                cancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        if (activity == null || activity.isFinishing()) {
            return;
        } else {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        if (activity == null || activity.isFinishing()) {
            // Only a dialog whose host activity is non-null and not finishing reaches the
            // superclass cancel.
            return;
        } else {
            super.cancel();
        }
    }
}
