/*
 * Robolectric tests for the account-and-password login in LoginActivity, run against the test
 * server that ServerTestBase provides. Each test goes through login(), which builds a fresh
 * LoginActivity from a given intent, types phone 13800000001 and a password, clicks the login
 * button and waits for an exact toast. The checks then read what was stored through
 * PreferenceHelper, the IM user held by EMClient and the next started activity. The prefs field
 * reads the application's stored data, so values from one login stay visible to the next login in
 * the same test unless they are cleared.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.example.zyh.sxymiaocai.ui.activity.*;
import com.example.zyh.sxymiaocai.ui.entity.PageEntity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ZhanghaologinFragmentTest extends ServerTestBase {

    private LoginActivity activity;
    /**
     * Built from the Robolectric application, so it reads the same stored values that the activity
     * writes during login.
     */
    private PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());

    public static void waitToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getTextOfLatestToast gives null before any toast is shown; calling equals on the
                // expected text turns that into false rather than a NullPointerException.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private void login(Intent intent, String pwd, String toast) throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_loginname_zh_frag)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.edt_loginpwd_zh_frag)).setText(pwd);
        // Clears earlier toasts first, so a 登录成功 left by a previous login in the same test can't
        // end the wait before this click is answered.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_login_zh_frag).performClick();
        waitToast(toast);
    }

    @Test
    public void passwordLoginStoresTheLoginAndOpensMain() throws Exception {
        login(new Intent(), "abc123", "登录成功");
        assertEquals("1001", prefs.getData("uid"));
        assertEquals(server.tokens.get("1001"), prefs.getData("token"));
        assertEquals("张会计", prefs.getData("name"));
        assertEquals("sxy1001", EMClient.getInstance().getCurrentUser());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStoresNothing() throws Exception {
        login(new Intent(), "abc124", "账号或密码错误");
        // A refused login leaves uid empty and starts no screen.
        assertEquals("", prefs.getData("uid"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firstFlagInOrderDecidesWhereTheLoginGoes() throws Exception {
        login(new Intent().putExtra("isTehui", true), "abc123", "登录成功");
        assertEquals("yes", prefs.getData("login_success_tehui"));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        prefs.clearData();
        // With fromDialog ahead of isTehui, the activity still finishes but login_success_tehui
        // stays empty, so fromDialog is checked first; the clearData call above is what makes this
        // empty value meaningful.
        login(new Intent().putExtra("fromDialog", true).putExtra("isTehui", true), "abc123", "登录成功");
        assertTrue(activity.isFinishing());
        assertEquals("", prefs.getData("login_success_tehui"));

        // Prefs are not cleared here because only the started intent is checked: fromPage with a
        // PageEntity opens WebViewActivity carrying the same page under the extra entity.
        login(new Intent().putExtra("fromPage", true).putExtra("pageEntity", new PageEntity("http://h/p.html")), "abc123", "登录成功");
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://h/p.html", ((PageEntity) next.getSerializableExtra("entity")).getPagePath());
    }

    @Test
    public void resumingKeepsTheTypedPassword() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        EditText pwd = (EditText) controller.get().findViewById(R.id.edt_loginpwd_zh_frag);
        ((EditText) controller.get().findViewById(R.id.edt_loginname_zh_frag)).setText("13800000001");
        pwd.setText("abc123");
        controller.pause().resume();
        assertEquals("abc123", pwd.getText().toString());
    }

    @Test
    public void secondLoginMakesTheFirstTokenStale() throws Exception {
        login(new Intent(), "abc123", "登录成功");
        String first = prefs.getData("token");
        login(new Intent(), "abc123", "登录成功");
        // A Scanner with the \A delimiter reads the whole response as one token. The server
        // refuses the first token once the second login has issued a new one.
        String answer = new Scanner(new URL(ApiUrls.SHARE_CODE_URL + "?uid=1001&token=" + first).openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        assertTrue(answer.contains("token无效或已过期"));
    }
}
