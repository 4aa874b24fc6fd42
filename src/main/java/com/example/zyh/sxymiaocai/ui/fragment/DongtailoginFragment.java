/*
 * Logs a user in with a phone number and an SMS code. Tapping the code button checks the number,
 * starts a 60-second countdown on that button and asks for a code to be sent. Tapping login checks
 * both fields and posts them to the dynamic-login endpoint. On a "true" result, LoginCallback
 * saves the login data, starts the IM session and reconnect timer, then picks where to go from the
 * static flags on LoginActivity. The typed number survives pause and resume through the static
 * LoginActivity.savedPhone.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.base.BaseFragment;
import com.example.zyh.sxylibrary.util.NullCheckUtils;
import com.example.zyh.sxylibrary.util.ImSessionManager;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYApplication;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.event.DownloadEvent;
import com.example.zyh.sxymiaocai.ui.activity.LoginActivity;
import com.example.zyh.sxymiaocai.ui.activity.MainActivity;
import com.example.zyh.sxymiaocai.ui.activity.WebViewActivity;
import com.example.zyh.sxymiaocai.ui.entity.LoginEntity;
import com.example.zyh.sxymiaocai.utils.LoginDataSaver;
import com.example.zyh.sxymiaocai.utils.ShareCodeUtils;
import com.example.zyh.sxymiaocai.utils.PhoneUtils;
import com.example.zyh.sxymiaocai.utils.CodeCountDownTimer;
import com.example.zyh.sxymiaocai.utils.SmsSender;
import com.hyphenate.easeui.ImSettings;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态密码登录的Fragment
 */

public class DongtailoginFragment extends BaseFragment implements View.OnClickListener{


    private EditText phoneEditText;
    private EditText codeEditText;
    private TextView getCodeButton;
    private TextView loginButton;
    private PreferenceHelper prefs;
    private HttpRequest loginRequest;
    /**
     * Kept in a field so onDestroy can cancel it; it stays null until the code button has been
     * tapped with a valid number.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Compared with the empty string in initDatas to decide whether to fall back to the push
     * registration id.
     */
    private String deviceToken = "";

    @Override
    public void initViews() {

        phoneEditText = (EditText) rootView.findViewById(R.id.edt_sjh_dt_frag);
        codeEditText = (EditText) rootView.findViewById(R.id.edt_yzm_dt_frag);
        getCodeButton = (TextView) rootView.findViewById(R.id.huoqu_yzm_dt_frag);
        loginButton = (TextView) rootView.findViewById(R.id.tv_login_dt_frag);

        prefs = new PreferenceHelper(activity);
        loginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

    }

    @Override
    public void initDatas() {
        // prefs is created in initViews, so this needs initViews to have run first; when the
        // stored value equals the empty string, the push agent's registration id is used instead.
        deviceToken = prefs.getData("deviceToken");
        if ("".equals(deviceToken)) {
            deviceToken = PushAgent.getInstance(SXYApplication.context).getRegistrationId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a number that passes PhoneUtils.isPhoneNum is put back into the field, so an
        // invalid saved value leaves the field as it is.
        if (PhoneUtils.isPhoneNum(LoginActivity.savedPhone)) { //手机号正确、记录正确的手机号
            phoneEditText.setText(LoginActivity.savedPhone);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String phoneText = phoneEditText.getText().toString().trim();
        // An invalid number is not saved, so the previous valid number in LoginActivity.savedPhone
        // is kept.
        if (PhoneUtils.isPhoneNum(phoneText)) {
            LoginActivity.savedPhone = phoneText;
        }
    }

    /**
     * 控件抖动，提示不为空
     */
    private void shakeView(EditText editText) {
        // shake动画，在res/anim中定义
        editText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
    }

    /**
     * 检查是否为空
     */
    private boolean checkInput() {
        if (NullCheckUtils.isNull(phoneEditText)) {
            shakeView(phoneEditText);
            Toast.makeText(activity, R.string.phone_not_null, Toast.LENGTH_SHORT).show();
            return false;
        } else if (NullCheckUtils.isNull(codeEditText)) {
            shakeView(codeEditText);
            Toast.makeText(activity, R.string.yzm_not_null, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.huoqu_yzm_dt_frag://获取验证码
                if (PhoneUtils.isPhoneNum(phoneEditText.getText().toString().trim())) {
                    String phone = phoneEditText.getText().toString().trim();
                    // 60000 ms total with a 1000 ms tick gives sixty one-second steps shown on
                    // getCodeButton; the countdown starts before the send call is made.
                    countDownTimer = CodeCountDownTimer.getInstance(60000L, 1000L, getCodeButton);
                    countDownTimer.start();//设置验证码倒计时
                    SmsSender.getInstance(activity, ApiUrls.SEND_SMS_CODE, phone);//发送验证码
                } else {
                    Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_login_dt_frag://登录
                // Empty fields are caught first with a shake and toast, so an empty phone gets the
                // "not null" message, not the format message below.
                if (!checkInput()) {
                    return;
                }
                if (!PhoneUtils.isPhoneNum(phoneEditText.getText().toString().trim())) {
                    Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new request is built on every tap; the entered code goes out under "randnum"
                // and the stored device token under "deviceToken".
                RequestParams2 params = new RequestParams2();
                params.addParam("flag", "dt");
                params.addParam("device", "android");
                params.addParam("deviceToken", deviceToken);
                params.addParam("randnum", codeEditText.getText().toString().trim());
                params.addParam("phone", phoneEditText.getText().toString().trim());
                loginRequest = new HttpRequest(true, ApiUrls.DYNAMIC_LOGIN
                        , params, new LoginCallback());
                loginRequest.doNet();

                break;
        }

    }

    private class LoginCallback extends NetCallback<LoginEntity>{
        @Override
        public void onSuccess(LoginEntity data) {
            // The server message is shown for every parsed response, whether or not the result is
            // "true".
            Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
            if ("true".equals(data.getResult())) {
                //保存数据
                new LoginDataSaver(prefs,data).saveData();

                // The IM user name is the ImSettings user string followed by the uid that saveData
                // has just stored, so saving must come first.
                ImSessionManager.getInstance().imLogin(ImSettings.getInstance().getUser() + prefs.getData("uid"));
                SXYApplication.reconnectCount = 0;
                // Resets the application's reconnect counter and posts message -10010 to its
                // reconnect handler after 10000 ms.
                SXYApplication.reconnectHandler.sendEmptyMessageDelayed(-10010, 10000L);
                // Only the first true flag counts, checked in this order: home or settings, then
                // tehui, then shipin, then page; the tehui and shipin cases also leave a "yes"
                // marker in prefs.
                if (LoginActivity.fromHome || LoginActivity.fromSettings) {
                    //登录成功返回
                    activity.finish();
                } else if (LoginActivity.fromTehui) {
                    prefs.saveData("login_success_tehui", "yes");
                    activity.finish();
                } else if (LoginActivity.fromShipin) {
                    prefs.saveData("login_success_shipin", "yes");
                    activity.finish();
                } else if (LoginActivity.fromPage) {
                    //跳转到目标页面，非本应用的页面用webview打开
                    Intent intent = new Intent();
                    String pagePath = LoginActivity.pageEntity.getPagePath();
                    // A path inside the app package is opened by class name; any other path, or
                    // null, opens WebViewActivity, and both carry pageEntity as "entity".
                    if (pagePath != null && pagePath.startsWith("com.example.zyh.sxymiaocai")) {
                        intent.setClassName(activity, pagePath);
                    } else {
                        intent.setClass(activity, WebViewActivity.class);
                    }
                    intent.putExtra("entity", LoginActivity.pageEntity);
                    startActivity(intent);
                    activity.finish();
                } else {
                    // With no flag set, MainActivity is started and the login activity is not
                    // finished.
                    startActivity(new Intent(activity, MainActivity.class));
                }
                // Both of these run after any branch above, on every "true" result.
                ShareCodeUtils.getShareCode();//重新获取分享码
                EventBus.getDefault().post(new DownloadEvent(DownloadEvent.LOGIN_SUCCESS));
            }
        }

        @Override
        public void onError() {
            // Any request failure gives the same network toast; onFinish does nothing.
            Toast.makeText(activity, "请检查您的网络", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {

        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown from updating getCodeButton after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int setRootView() {
        return R.layout.fragment_dongtailogin;
    }
}
