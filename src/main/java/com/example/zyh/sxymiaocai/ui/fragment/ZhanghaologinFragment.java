/*
 * Account-and-password login screen: it checks that a phone number and password were entered,
 * encrypts the password and sends both through one login request built in advance. initDatas reads
 * the preferences helper that initViews creates, so initViews must run first. Each login click
 * then overwrites the phone and pwd parameters on that same request. On a successful reply,
 * LoginCallback stores the login data, starts the IM login and the reconnect timer, and routes the
 * user by the static flags on LoginActivity. The entered phone number is kept in
 * LoginActivity.savedPhone across pause and resume.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.base.BaseFragment;
import com.example.zyh.sxylibrary.util.NullCheckUtils;
import com.example.zyh.sxylibrary.util.ImSessionManager;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYApplication;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.event.DownloadEvent;
import com.example.zyh.sxymiaocai.ui.activity.GetPwdActivity;
import com.example.zyh.sxymiaocai.ui.activity.LoginActivity;
import com.example.zyh.sxymiaocai.ui.activity.MainActivity;
import com.example.zyh.sxymiaocai.ui.activity.WebViewActivity;
import com.example.zyh.sxymiaocai.ui.entity.LoginEntity;
import com.example.zyh.sxymiaocai.utils.LoginDataSaver;
import com.example.zyh.sxymiaocai.utils.ShareCodeUtils;
import com.example.zyh.sxymiaocai.utils.PhoneUtils;
import com.example.zyh.sxymiaocai.utils.EncodeUtils;
import com.example.zyh.sxymiaocai.utils.CryptoUtils;
import com.hyphenate.easeui.ImSettings;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：登录界面的账户登录Fragment
 */

public class ZhanghaologinFragment extends BaseFragment implements View.OnClickListener {

    private EditText userNameEdit, pwdEdit;
    private TextView findPwdView, loginView;
    private ImageView seePwdView;
    private PreferenceHelper prefs;
    /**
     * Built once in initDatas with the fixed parameters and reused for every login click; only
     * phone and pwd change between attempts.
     */
    private HttpRequest loginRequest;

    @Override
    public void initViews() {

        userNameEdit = (EditText) rootView.findViewById(R.id.edt_loginname_zh_frag);
        pwdEdit = (EditText) rootView.findViewById(R.id.edt_loginpwd_zh_frag);
        findPwdView = (TextView) rootView.findViewById(R.id.tv_findpwd_zh_frag);
        loginView = (TextView) rootView.findViewById(R.id.tv_login_zh_frag);
        seePwdView = (ImageView) rootView.findViewById(R.id.see_pwd_zh_frag);

        prefs = new PreferenceHelper(activity);

        seePwdView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        findPwdView.setOnClickListener(this);

        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the name clears the password, including setText calls from
                // onResume and setUserNameAndPwd, so a typed password never stays paired with a
                // different account.
                pwdEdit.setText("");
            }
        });
    }

    @Override
    public void initDatas() {

        RequestParams2 params = new RequestParams2();

        // These fixed parameters go with every attempt; phone and pwd are added later by
        // replaceParam on each click.
        params.addParam("flag", "zh");
        // 平台
        params.addParam("device", "android");

        // The concatenation always yields a String; when it is empty, the push SDK's current
        // registration id is sent instead of the stored token.
        String deviceToken = "" + prefs.getData("deviceToken");

        params.addParam("deviceToken", "".equals(deviceToken) ? PushAgent
                .getInstance(SXYApplication.context).getRegistrationId() : deviceToken);

        loginRequest = new HttpRequest(true, ApiUrls.LOGIN_URL, params, new LoginCallback());

    }

    /**
     * Handles the login reply: the server message is shown in every case, and the follow-up steps
     * run only when the result field is exactly "true".
     */
    private class LoginCallback extends NetCallback<LoginEntity> {

        @Override
        public void onError() {
            // Only a toast is shown on failure; the request is not retried, and the user must tap
            // login again.
            Toast.makeText(activity, "请检查您的网络", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(LoginEntity t) {

            Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();

            if ("true".equals(t.getResult())) {

                new LoginDataSaver(prefs, t).saveData();

                // uid is read from prefs after saveData has run, and the IM user name is the
                // ImSettings user value followed by that uid.
                ImSessionManager.getInstance().imLogin(ImSettings.getInstance().getUser() + prefs.getData("uid"));

                // 标志位还原
                SXYApplication.reconnectCount = 0;

                // The reconnect count is reset first, so the delayed message starts a fresh
                // reconnect cycle 10000 ms (10 s) later.
                SXYApplication.reconnectHandler.sendEmptyMessageDelayed(-10010, 10000);

                // The flags are checked in this order and the first true one wins; for example, if
                // fromHome and fromPage are both set, the activity just finishes and no page is
                // opened.
                if (LoginActivity.fromHome || LoginActivity.fromSettings) {
                    activity.finish();
                } else if (LoginActivity.fromTehui) {
                    prefs.saveData("login_success_tehui", "yes");
                    activity.finish();
                } else if (LoginActivity.fromShipin) {
                    prefs.saveData("login_success_shipin", "yes");
                    activity.finish();
                } else if (LoginActivity.fromPage) {

                    Intent intent = new Intent();

                    String pagePath = LoginActivity.pageEntity.getPagePath();

                    // A path inside the app's package is opened as an activity class by name; any
                    // other path, or a null one, goes to WebViewActivity, and either target
                    // receives the page entity.
                    if (pagePath != null && pagePath.startsWith("com.example.zyh.sxymiaocai")) {
                        intent.setClassName(activity, pagePath);
                    } else {
                        intent.setClass(activity, WebViewActivity.class);
                    }

                    intent.putExtra("entity", LoginActivity.pageEntity);

                    startActivity(intent);
                    activity.finish();
                } else {
                    // Only this fallback branch keeps LoginActivity open while MainActivity starts
                    // on top of it.
                    startActivity(new Intent(activity, MainActivity.class));
                }

                // Runs after every successful login, whichever branch above was taken.
                ShareCodeUtils.getShareCode();
                EventBus.getDefault().post(new DownloadEvent(DownloadEvent.LOGIN_SUCCESS));
            }
        }
    }

    @Override
    public int setRootView() {
        return R.layout.fragment_zhanghaologin;
    }

    @Override
    public void onResume() {
        super.onResume();

        String phone = LoginActivity.savedPhone;

        // Only a different number is set, since setting the name empties the password.
        if (PhoneUtils.isPhoneNum(phone) && !phone.equals(userNameEdit.getText().toString().trim())) {
            userNameEdit.setText(phone);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        String phone = userNameEdit.getText().toString().trim();
        if (PhoneUtils.isPhoneNum(phone)) {
            // Only a valid phone number is remembered. An invalid entry leaves the previous
            // savedPhone unchanged for onResume to restore.
            LoginActivity.savedPhone = phone;
        }
    }

    /**
     * 设置账号和密码
     */
    public void setUserNameAndPwd(String userName, String pwd) {

        // If either argument is null, neither field changes. The name must be set before the
        // password because the name watcher clears the password.
        if (userName != null && pwd != null) {
            userNameEdit.setText(userName);
            pwdEdit.setText(pwd);
        }

    }

    /** 输入框摇晃 抖动效果 */
    private void shake(EditText view) {
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        view.startAnimation(shake);
    }

    private boolean checkInput() {

        // Fields are checked in order, so when both are empty only the user-name field shakes and
        // only its message is shown.
        if (NullCheckUtils.isNull(userNameEdit)) {
            shake(userNameEdit);
            Toast.makeText(activity, R.string.username_not_null, Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else if (NullCheckUtils.isNull(pwdEdit)) {
            shake(pwdEdit);
            Toast.makeText(activity, R.string.pwd_not_null, Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.see_pwd_zh_frag:
                // The content description serves as the visibility state: only the text "不可见"
                // switches to plain text, and any other value, including one never set, masks the
                // password.
                if ("不可见".equals(seePwdView.getContentDescription())) {
                    seePwdView.setImageResource(R.drawable.see);
                    seePwdView.setContentDescription("可见");
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    seePwdView.setImageResource(R.drawable.unsee);
                    seePwdView.setContentDescription("不可见");
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_login_zh_frag:
                if (!checkInput()) {
                    return;
                }

                String pwd = pwdEdit.getText().toString().trim();
                // The password is trimmed before encryption, so leading and trailing spaces are
                // never sent; the encrypted bytes are then encoded into a string for the request.
                String pwdSealed = EncodeUtils.encode(CryptoUtils.encrypt(pwd.getBytes()));
                // The phone is trimmed the same way, and both values replace the ones from the
                // previous attempt on the shared request.
                loginRequest.replaceParam("phone", userNameEdit.getText().toString().trim());
                loginRequest.replaceParam("pwd", pwdSealed);
                loginRequest.doNet();
                break;

            case R.id.tv_findpwd_zh_frag:
                Bundle bundle = new Bundle();
                bundle.putString("from", "ZhanghaologinFragment");
                // The fragment's name goes to GetPwdActivity under the key "from".
                startActvity(GetPwdActivity.class, bundle);
                break;
        }
    }

}
