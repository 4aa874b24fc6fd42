/*
 * Counts down on a TextView, showing whole seconds left while it is disabled, then enables it
 * again with the request-code text.
 */
package com.example.zyh.sxymiaocai.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时：计时中显示剩余秒数且不可点，结束后恢复
 */
public class CodeCountDownTimer extends CountDownTimer {

    private TextView textView;

    private CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public static CodeCountDownTimer getInstance(long millisInFuture, long countDownInterval, TextView textView) {
        // Builds a new timer on each call; the caller still has to call start().
        return new CodeCountDownTimer(millisInFuture, countDownInterval, textView);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Adding 999 rounds up: 59001 ms shows "60s", and 1000 ms shows "1s".
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }
}
