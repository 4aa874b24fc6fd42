/*
 * Walks registration against the test server. requestCode builds the screen, asks for an SMS code
 * and reads back the code the server stored for that phone. fill types phone, code and password,
 * then clicks register. A successful registration opens login with the new credentials filled in;
 * logging in and refreshing the My page then shows an empty account. Field checks are tested for
 * their toasts before any request, and server refusals for a known phone and a wrong code.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import static com.example.zyh.sxymiaocai.ui.fragment.ZhanghaologinFragmentTest.waitToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerTestBase {

    private RegisterActivity activity;

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    private void fill(String phone, String code, String pwd) {
        view(R.id.edt_sjh_reg_acti).setText(phone);
        view(R.id.edt_yzm_reg_acti).setText(code);
        view(R.id.edt_pwd_reg_acti).setText(pwd);
        view(R.id.tv_reg_acti).performClick();
    }

    /**
     * Builds a fresh activity on every call, so each code request starts from a clean screen. The
     * code is read from the server's map, keyed by phone.
     */
    private String requestCode(String phone) throws Exception {
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        view(R.id.edt_sjh_reg_acti).setText(phone);
        view(R.id.huoqu_yzm_reg_acti).performClick();
        waitToast("验证码已发送");
        return server.smsCodes.get(phone);
    }

    @Test
    public void registerKeepsTheUserAndFillsTheLoginForm() throws Exception {
        String code = requestCode("13900000009");
        // The code button becomes a countdown from 60s; two seconds of looper time later it reads
        // 58s.
        assertEquals("60s", view(R.id.huoqu_yzm_reg_acti).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("58s", view(R.id.huoqu_yzm_reg_acti).getText().toString());
        fill("13900000009", code, "secret1");
        waitToast("注册成功");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login screen is built from the intent registration started, which carries the phone
        // and password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("13900000009", ((TextView) login.findViewById(R.id.edt_loginname_zh_frag)).getText().toString());
        assertEquals("secret1", ((TextView) login.findViewById(R.id.edt_loginpwd_zh_frag)).getText().toString());
        login.findViewById(R.id.tv_login_zh_frag).performClick();
        waitToast("登录成功");

        // its My page, pulled to refresh: its phone, no card, coins, balance or messages, income 0
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SwipeToLoadLayout) main.findViewById(R.id.myfrag_swiplayout)).setRefreshing(true);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until both the non-member text and zero income appear, as both come from
                // the refresh.
                return main.getString(R.string.ishuiyuan).equals(text(main, R.id.tv_time_huiyuan_frag))
                        && "¥0.00".equals(text(main, R.id.tv_income));
            }
        });
        assertEquals("13900000009", text(main, R.id.tv_username_frag_my));
        assertEquals("瞄币：0", text(main, R.id.miaobi));
        assertEquals("0", text(main, R.id.balance));
        assertEquals(View.GONE, main.findViewById(R.id.white_point).getVisibility());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void fieldChecksRefuseBeforeSending() throws Exception {
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill("", "", "");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // An empty phone also starts an animation on the phone box.
        assertNotNull(view(R.id.edt_sjh_reg_acti).getAnimation());
        // Ten digits are refused as a phone number; the next fill gives a five-character password,
        // refused by the 6 to 16 length rule.
        fill("1390000000", "123456", "secret1");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        fill("13900000009", "123456", "12345");
        assertEquals("密码格式错误，请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.cb_isargee)).setChecked(false);
        fill("13900000009", "123456", "secret1");
        assertEquals("请勾选用户服务协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusesAKnownPhoneAndAWrongCode() throws Exception {
        fill("13800000001", requestCode("13800000001"), "secret1");
        waitToast("该手机号已注册");
        String code = requestCode("13900000008");
        // Sends a code sure to differ from the real one: 222222 if the real code is 111111,
        // otherwise 111111.
        fill("13900000008", "111111".equals(code) ? "222222" : "111111", "secret1");
        waitToast("验证码错误");
        // A refused registration leaves no user with that phone on the server.
        assertNull(server.userByPhone("13900000008"));
    }
}
