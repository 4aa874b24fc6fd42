/*
 * Logs in with an SMS code on LoginActivity's second tab, against the server from ServerTestBase.
 * login builds LoginActivity, switches tabs, asks for a code for 13800000002, waits for the sent
 * toast, reads the code the server recorded, submits either it or a different one, and clicks
 * login. The tests then check the stored uid, the chat client's user and the next started screen.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import static com.example.zyh.sxymiaocai.ui.fragment.ZhanghaologinFragmentTest.waitToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.example.zyh.sxymiaocai.ui.activity.LoginActivity;
import com.example.zyh.sxymiaocai.ui.activity.MainActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DongtailoginFragmentTest extends ServerTestBase {

    private LoginActivity activity;

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    private void login(boolean rightCode) throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tab_login_acti)).getChildAt(1).performClick();
        view(R.id.edt_sjh_dt_frag).setText("13800000002");
        view(R.id.huoqu_yzm_dt_frag).performClick();
        waitToast("验证码已发送");
        // server.smsCodes maps each phone number to the code the server sent for it.
        String code = server.smsCodes.get("13800000002");
        // The wrong code is "111111" unless that happens to be the real one, in which case
        // "222222" is used, so it never matches.
        view(R.id.edt_yzm_dt_frag).setText(rightCode ? code : "111111".equals(code) ? "222222" : "111111");
        view(R.id.tv_login_dt_frag).performClick();
    }

    @Test
    public void codeLoginStoresTheLoginAndOpensMain() throws Exception {
        login(true);
        waitToast("登录成功");
        assertEquals("1002", new PreferenceHelper(RuntimeEnvironment.getApplication()).getData("uid"));
        // The chat user is "sxy" followed by the uid, here 1002.
        assertEquals("sxy1002", EMClient.getInstance().getCurrentUser());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        login(false);
        waitToast("验证码错误");
        // An empty uid shows that a refused login stores nothing.
        assertEquals("", new PreferenceHelper(RuntimeEnvironment.getApplication()).getData("uid"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
