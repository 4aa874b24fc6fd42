/*
 * Modal dialog that shows a caller-supplied notice with a cancel button and a confirm button; back
 * presses and outside touches do not close it, so only the two buttons do. Cancel calls an
 * optional CancelListener and then closes the dialog. Confirm opens RechargeActivity and closes
 * the dialog without calling the listener.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.balance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.huanxin.activity.RechargeActivity;

public class ErrorDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView noticeView, cancelView, confirmView;
    /**
     * Optional; while it is null, the cancel button only closes the dialog.
     */
    private CancelListener listener;

    public ErrorDialog(Context context, String notice) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.dialog_balance_low);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        noticeView = (TextView) findViewById(R.id.notice);
        cancelView = (TextView) findViewById(R.id.cancle);
        confirmView = (TextView) findViewById(R.id.confirm);
        noticeView.setText(notice);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                // The listener is called before cancel(), so it runs while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onCancle();
                }
                cancel();
                break;
            case R.id.confirm:
                // The stored context starts the recharge screen, and the listener is not called on
                // this path.
                Intent intent = new Intent(context, RechargeActivity.class);
                context.startActivity(intent);
                cancel();
                break;
        }
    }

    public void setOnCancleListenr(CancelListener cancleListener) {
        this.listener = cancleListener;
    }

    public interface CancelListener {
        void onCancle();
    }
}
