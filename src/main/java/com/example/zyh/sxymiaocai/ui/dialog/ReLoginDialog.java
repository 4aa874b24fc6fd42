package com.example.zyh.sxymiaocai.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.activity.LoginActivity;
import com.example.zyh.sxymiaocai.ui.activity.MainActivity;

/**
 * Login-expired prompt. The static fields carry state from popDialog to the click handler, so
 * values from the call that showed the prompt win.
 */
public class ReLoginDialog extends Dialog implements View.OnClickListener {

    private TextView cancelText, goText;
    private static TextView noticeText;
    private static Context context;
    private PreferenceHelper dataStore;
    private static ReLoginDialog instance;
    private static boolean isShowing;
    private static boolean fromDialog = true;
    private static boolean isVip;
    private Activity activity;

    /**
     * Runs only through popDialog, which sets the static context first. The passed context must be
     * an Activity or the cast below fails.
     */
    private ReLoginDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_re_login);
        cancelText = (TextView) findViewById(R.id.tv_cancle_log_dialog);
        goText = (TextView) findViewById(R.id.tv_go_log_dialog);
        noticeText = (TextView) findViewById(R.id.tv_notice_login);

        cancelText.setOnClickListener(this);
        goText.setOnClickListener(this);

        // Built from the static context set by popDialog, not the parameter. Every construction
        // clears the stored preference data.
        dataStore = new PreferenceHelper(ReLoginDialog.context);
        dataStore.clearData();

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        activity = (Activity) context;
    }

    /**
     * A null content keeps the layout's notice text and sends "fromDialog" on login. Any other
     * text is shown and sends "isShipin" plus the vip flag. A call while one is marked showing
     * changes nothing, so the shown text and the flags stay together.
     */
    public static void popDialog(Context context, String content, boolean vip) {
        if (isShowing) {
            return;
        }
        ReLoginDialog.context = context;
        isVip = vip;
        instance = new ReLoginDialog(context);
        if(content != null) {
            // noticeText is static and was just rebound by the constructor, so this sets the new
            // instance's view.
            noticeText.setText(content);
            fromDialog = false;
        } else {
            fromDialog = true;
        }
        if (!isShowing) {
            instance.show();
            isShowing = true;
        }
    }

    public static void popDialog(Context context) {
        popDialog(context, null, false);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_go_log_dialog:
                intent = new Intent(context, LoginActivity.class);
                if(fromDialog) intent.putExtra("fromDialog", true);
                else {
                    intent.putExtra("isShipin", true);
                    intent.putExtra("isVip", isVip);
                }
                context.startActivity(intent);
                ReLoginDialog.this.cancel();
                break;
            case R.id.tv_cancle_log_dialog:
                ReLoginDialog.this.cancel();
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("tuichu", "yes");
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // Cleared before the finishing check, so the flag is reset even when the host activity is
        // ending.
        isShowing = false;
        if (activity == null || activity.isFinishing()) {
            return;
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The window also goes when the host activity is destroyed without dismiss or cancel.
        isShowing = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void cancel() {
        isShowing = false;
        if (activity == null || activity.isFinishing()) {
            return;
        } else {
            super.cancel();
        }
    }
}
