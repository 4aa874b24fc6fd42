/*
 * Registration screen that collects a phone number, an SMS code and a password, requests a code
 * from SEND_CODE_URL and submits the registration to REGISTER_URL. initDatas builds both
 * HttpRequest objects once with their fixed params. onClick then fills the per-attempt params with
 * replaceParam before each doNet, so initDatas must have run before any button is clicked. Three
 * text watchers and the agreement checkbox keep four flags that only recolor the register button,
 * and onClick checks every input again itself. After a successful registration the phone number
 * and password are handed to LoginActivity in a Bundle.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.util.NullCheckUtils;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;
import com.example.zyh.sxymiaocai.utils.CodeCountDownTimer;
import com.example.zyh.sxymiaocai.utils.CryptoUtils;
import com.example.zyh.sxymiaocai.utils.EncodeUtils;
import com.example.zyh.sxymiaocai.utils.IpUtils;
import com.example.zyh.sxymiaocai.utils.PhoneUtils;

/**
 * 注册
 */
public class RegisterActivity extends SXYBaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    private ImageView backImage;
    private TextView titleText;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeText;
    private EditText pwdEdit;
    private ImageView togglePwdImage;
    private TextView registerText;
    private TextView agreementText;
    private CheckBox agreeCheck;
    private CodeCountDownTimer countDownTimer;
    private HttpRequest sendCodeRequest;
    private HttpRequest registerRequest;
    private ProgressDialog progressDialog;

    /**
     * Mirrors the agreement checkbox through onCheckedChanged; it starts true, so the button color
     * and the register check treat the terms as accepted until the box is unchecked.
     */
    private boolean agreed = true;
    /**
     * Set by the text watchers when the trimmed field text is non-empty, so input made only of
     * spaces counts as empty.
     */
    private boolean phoneFilled = false;
    private boolean codeFilled = false;
    private boolean pwdFilled = false;

    @Override
    public int setRootView() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {

        backImage = (ImageView) findViewById(R.id.imgv_back_title_layout);
        titleText = (TextView) findViewById(R.id.tv_name_title_layout);
        phoneEdit = (EditText) findViewById(R.id.edt_sjh_reg_acti);
        codeEdit = (EditText) findViewById(R.id.edt_yzm_reg_acti);
        sendCodeText = (TextView) findViewById(R.id.huoqu_yzm_reg_acti);
        togglePwdImage = (ImageView) findViewById(R.id.see_pwd_reg_acti);
        pwdEdit = (EditText) findViewById(R.id.edt_pwd_reg_acti);
        registerText = (TextView) findViewById(R.id.tv_reg_acti);
        agreeCheck = (CheckBox) findViewById(R.id.cb_isargee);
        agreementText = (TextView) findViewById(R.id.tv_argeement_detail);

        titleText.setText("注册");
        backImage.setOnClickListener(this);
        registerText.setOnClickListener(this);
        togglePwdImage.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        agreeCheck.setOnCheckedChangeListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phoneEdit.getText().toString().trim().length() == 0) {
                    phoneFilled = false;
                } else {
                    phoneFilled = true;
                }

                // The non-short-circuit & still gives true only when all four flags are true, and
                // only then does the button get the active background.
                changeColor(agreed & phoneFilled & pwdFilled & codeFilled);
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (codeEdit.getText().toString().trim().length() == 0) {
                    codeFilled = false;
                } else {
                    codeFilled = true;
                }

                changeColor(agreed & phoneFilled & pwdFilled & codeFilled);
            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pwdEdit.getText().toString().trim().length() == 0) {
                    pwdFilled = false;
                } else {
                    pwdFilled = true;
                }

                changeColor(agreed & phoneFilled & pwdFilled & codeFilled);
            }
        });
    }

    @Override
    public void initDatas() {
        super.initDatas();

        // Non-cancelable dialog that is shown just before the register request and closed in
        // RegisterCallback.onFinish.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在注册...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // 发送验证码
        RequestParams2 sendCodeParams = new RequestParams2();
        // Only the flag is fixed here; the phone number is added on each send-code click in
        // onClick.
        sendCodeParams.addParam("flag", "fs");
        sendCodeRequest = new HttpRequest(true, ApiUrls.SEND_CODE_URL, sendCodeParams,
                new RegisterCodeCallback());

        // 注册
        RequestParams2 registerParams = new RequestParams2();
        registerParams.addParam("flag", "yz");
        // The local IP is read once when the screen starts and is reused for every registration
        // attempt.
        registerParams.addParam("userIp", IpUtils.getLocalIp(context));
        registerRequest = new HttpRequest(true, ApiUrls.REGISTER_URL, registerParams,
                new RegisterCallback());
    }

    // 输入框震动
    private void shakeView(EditText editText) {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        editText.startAnimation(shake);
    }

    // 输入框验证
    private boolean validateInputs() {
        // Checks run in the order phone, code, password and stop at the first empty field, shaking
        // it and showing its message.
        if (NullCheckUtils.isNull(phoneEdit)) {
            shakeView(phoneEdit);
            Toast.makeText(context, R.string.phone_not_null, Toast.LENGTH_SHORT)
                    .show();
            return false;
        }

        if (NullCheckUtils.isNull(codeEdit)) {
            shakeView(codeEdit);
            Toast.makeText(context, R.string.yzm_not_null, Toast.LENGTH_SHORT)
                    .show();
            return false;
        }

        if (NullCheckUtils.isNull(pwdEdit)) {
            shakeView(pwdEdit);
            Toast.makeText(context, R.string.pwd_not_null, Toast.LENGTH_SHORT)
                    .show();
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_back_title_layout:
                this.killSelf();
                break;
            case R.id.see_pwd_reg_acti:
                // The content description doubles as the visibility state: 不可见 means the password
                // is hidden, so a click shows it as plain text; any other value hides it again.
                if ("不可见".equals(togglePwdImage.getContentDescription())) {
                    togglePwdImage.setImageResource(R.drawable.see);
                    togglePwdImage.setContentDescription("可见");
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    togglePwdImage.setImageResource(R.drawable.unsee);
                    togglePwdImage.setContentDescription("不可见");
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_argeement_detail:
                startActvity(ArgeementActivity.class, null);
                break;
            case R.id.tv_reg_acti:
                if (!validateInputs()) {
                    return;
                }
                // Checked after validateInputs, so an empty phone field gets the empty-field
                // message rather than the format message.
                if (!PhoneUtils.isPhoneNum(phoneEdit.getText().toString().trim())) {
                    Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                String pwd = pwdEdit.getText().toString().trim();
                // Length is measured after trim; for example " abc123 " trims to six characters
                // and passes.
                if (pwd.length() < 6 || pwd.length()>16) {
                    Toast.makeText(context, "密码格式错误，请输入6-16位密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Checked here as well because changeColor only changes the background, so clicks
                // still arrive while the box is unchecked.
                if (!agreed) {
                    Toast.makeText(context, "请勾选用户服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                String code = codeEdit.getText().toString().trim();
                // The trimmed password bytes go through CryptoUtils.encrypt and then
                // EncodeUtils.encode, and the result is trimmed again before it is sent as pwd.
                String pwdEncrypted = EncodeUtils.encode(CryptoUtils.encrypt(pwdEdit.getText().toString().trim()
                        .getBytes()));
                registerRequest.replaceParam("phone", phoneEdit.getText()
                        .toString().trim());
                registerRequest.replaceParam("randnum", code);
                registerRequest.replaceParam("pwd", pwdEncrypted.trim());
                // isNotAgree and device get fixed values on every attempt, while replaceParam
                // overwrites the previous attempt's phone, code and password.
                registerRequest.replaceParam("isNotAgree", true);
                registerRequest.replaceParam("device", "Android");
                progressDialog.show();
                registerRequest.doNet();
                break;
            case R.id.huoqu_yzm_reg_acti:
                if (!PhoneUtils.isPhoneNum(phoneEdit.getText().toString().trim())) {
                    Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                sendCodeRequest.replaceParam("phone", phoneEdit.getText().toString().trim());
                sendCodeRequest.doNet();

                // The countdown starts as soon as the request is sent, without waiting for its
                // result: 60000 ms in total with 1000 ms ticks, bound to the send-code text view.
                countDownTimer = CodeCountDownTimer.getInstance(60000L, 1000L, sendCodeText);
                countDownTimer.start();
                break;
        }
    }

    /**
     * Only swaps the background drawable; it does not enable or disable the view.
     */
    public void changeColor(boolean flag) {
        if (flag) {
            registerText.setBackgroundResource(R.drawable.bt_yuanjiao_shape);
        } else {
            registerText.setBackgroundResource(R.drawable.bt_yuanjiao_hui_shape);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        agreed = isChecked;
        changeColor(agreed & phoneFilled & pwdFilled & codeFilled);
    }

    @Override
    protected void onDestroy() {
        // countDownTimer stays null until the send-code button has been used, hence the check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private class RegisterCodeCallback extends NetCallback<ApiResponse> {

        @Override
        public void onSuccess(ApiResponse entity) {
            // Shows the server's message whether or not the code was sent.
            Toast.makeText(context, entity.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError() {
            Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onFinish() {

        }

    }

    private class RegisterCallback extends NetCallback<ApiResponse> {

        @Override
        public void onSuccess(ApiResponse entity) {
            Toast.makeText(context, entity.getMessage(), Toast.LENGTH_SHORT).show();
            // The result is compared with the string "true"; the Bundle carries the raw field
            // texts, not the trimmed and encrypted values that were sent.
            if ("true".equals(entity.getResult())) {
                Bundle bundle = new Bundle();
                bundle.putString("username", phoneEdit.getText().toString());
                bundle.putString("password", pwdEdit.getText().toString());
                startActvity(LoginActivity.class, bundle);
            }
        }

        @Override
        public void onError() {
            Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onFinish() {
            // Closes the progress dialog opened in onClick before the register request.
            progressDialog.cancel();
        }

    }

}
