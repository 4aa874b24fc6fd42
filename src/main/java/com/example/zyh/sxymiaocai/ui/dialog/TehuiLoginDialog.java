/*
 * Shows a two-button login prompt: one button just closes it, the other opens LoginActivity with
 * "isTehui" set to true and then closes it. showDialog stores its context in a static field and
 * builds and shows a new dialog on every call. The click handler launches from that static field,
 * so the latest showDialog call picks the launching context.
 */
package com.example.zyh.sxymiaocai.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.activity.LoginActivity;

public class TehuiLoginDialog extends Dialog implements View.OnClickListener {

    private static Context context;
    private static TehuiLoginDialog instance;
    private TextView cancelText, loginText;
    private Activity activity;

    public TehuiLoginDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_tehui_login);
        cancelText = (TextView) findViewById(R.id.tv_cancle_tehui_dialog);
        loginText = (TextView) findViewById(R.id.tv_login_tehui_dialog);

        cancelText.setOnClickListener(this);
        loginText.setOnClickListener(this);

        // The cast means the context must be an Activity, or construction throws
        // ClassCastException; dismiss and cancel check this reference.
        activity = (Activity) context;
    }

    public static void showDialog(Context context) {
        TehuiLoginDialog.context = context;
        // The new dialog replaces the static instance, but an earlier dialog still on screen stays
        // open.
        instance = new TehuiLoginDialog(context);
        instance.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_cancle_tehui_dialog:
                dismiss();
                break;
            case R.id.tv_login_tehui_dialog:
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra("isTehui", true);
                context.startActivity(intent);
                // If the host activity is finishing by now, dismiss returns and the dialog is left
                // open.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // Only a dialog whose host activity is non-null and not finishing reaches the superclass
        // dismiss.
        if (activity == null || activity.isFinishing()) {
            return;
        } else {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        if (activity == null || activity.isFinishing()) {
            return;
        } else {
            super.cancel();
        }
    }
}
