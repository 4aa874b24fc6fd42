package com.example.zyh.sxymiaocai.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.example.zyh.sxymiaocai.ui.activity.LoginActivity;
import com.example.zyh.sxymiaocai.ui.activity.MainActivity;
import com.example.zyh.sxymiaocai.ui.activity.WebViewActivity;
import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;
import com.example.zyh.sxymiaocai.ui.entity.PageEntity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ZhanghaologinFragmentTest extends ServerTestBase {

    private LoginActivity activity;
    private PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());

    static void waitToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private void login(Intent intent, String phone, String pwd) throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_loginname_zh_frag)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_loginpwd_zh_frag)).setText(pwd);
        activity.findViewById(R.id.tv_login_zh_frag).performClick();
    }

    @Test
    public void passwordLoginStoresTheLoginAndOpensMain() throws Exception {
        login(new Intent(), "13800000001", "abc123");
        waitToast("登录成功");
        assertEquals("1001", prefs.getData("uid"));
        assertEquals(server.tokens.get("1001"), prefs.getData("token"));
        assertEquals("张会计", prefs.getData("name"));
        assertEquals("sxy1001", EMClient.getInstance().getCurrentUser());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(prefs.getData("shareCode"));
            }
        });
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStoresNothing() throws Exception {
        login(new Intent(), "13800000001", "abc124");
        waitToast("账号或密码错误");
        assertEquals("", prefs.getData("uid"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldShakesAndToasts() throws Exception {
        login(new Intent(), "", "");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.edt_loginname_zh_frag).getAnimation());
        ((EditText) activity.findViewById(R.id.edt_loginname_zh_frag)).setText("13800000001");
        activity.findViewById(R.id.tv_login_zh_frag).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.edt_loginpwd_zh_frag).getAnimation());
    }

    @Test
    public void firstFlagInOrderDecidesWhereTheLoginGoes() throws Exception {
        login(new Intent().putExtra("isTehui", true), "13800000001", "abc123");
        waitToast("登录成功");
        assertEquals("yes", prefs.getData("login_success_tehui"));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        prefs.clearData();
        login(new Intent().putExtra("fromDialog", true).putExtra("isTehui", true), "13800000001", "abc123");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("", prefs.getData("login_success_tehui"));

        login(new Intent().putExtra("fromPage", true)
                .putExtra("pageEntity", new PageEntity("http://127.0.0.1/page.html")), "13800000001", "abc123");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page.html", ((PageEntity) next.getSerializableExtra("entity")).getPagePath());
    }

    @Test
    public void secondLoginMakesTheFirstTokenStale() throws Exception {
        login(new Intent(), "13800000001", "abc123");
        waitToast("登录成功");
        String first = prefs.getData("token");
        ShadowToast.reset();
        login(new Intent(), "13800000001", "abc123");
        waitToast("登录成功");
        RequestParams2 params = new RequestParams2();
        params.addParam("uid", "1001");
        params.addParam("token", first);
        final String[] message = new String[1];
        new HttpRequest(true, ApiUrls.SHARE_CODE_URL, params, new NetCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                message[0] = response.getMessage();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        }).doNet();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message[0] != null;
            }
        });
        assertEquals("token无效或已过期", message[0]);
    }
}
