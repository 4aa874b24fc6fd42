/*
 * Tests the personal page inside MainActivity against the server from ServerTestBase: the login
 * redirect at start, the values shown for a member and for a non-member, recovery after a failed
 * update, the relogin prompt, refresh on a VIP-expired event, and that each entry opens a titled
 * screen. open builds MainActivity from the given intent, keeps its controller for later lifecycle
 * steps and settles; waitText polls until a TextView shows an expected string.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.example.zyh.sxymiaocai.TitleBarActivity;
import com.example.zyh.sxymiaocai.event.DownloadEvent;
import com.example.zyh.sxymiaocai.ui.activity.LoginActivity;
import com.example.zyh.sxymiaocai.ui.activity.MainActivity;
import com.example.zyh.sxymiaocai.ui.dialog.ReLoginDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends ServerTestBase {

    /**
     * Kept so tests can pause and resume the same activity, as when returning from another screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        settle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void waitText(final int id, final String expected) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(id));
            }
        });
    }

    @Test
    public void startOpensLoginOnceAndTheLoginReturnsToTheMyPage() throws Exception {
        // With no login stored, starting the page opens LoginActivity.
        open(new Intent());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // leaving the login screen without logging in does not open it again
        controller.pause().resume().postResume();
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // LoginActivity is built from the intent the page started, so it runs with whatever extras
        // the page put on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edt_loginname_zh_frag)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_loginpwd_zh_frag)).setText("abc123");
        login.findViewById(R.id.tv_login_zh_frag).performClick();
        // The login screen finishing itself marks a successful login.
        ServerTestBase.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // Resuming again makes the page load the newly logged-in user.
        controller.pause().resume().postResume();
        waitText(R.id.tv_username_frag_my, "张会计");
        // the income asked for before the login is asked again by a pull to refresh
        ((SwipeToLoadLayout) main.findViewById(R.id.myfrag_swiplayout)).setRefreshing(true);
        // Expected values for user 1001 after the refresh: income ¥12.50, an expiry date, 120
        // coins, balance 35.5 and "99+" in white_point.
        waitText(R.id.tv_income, "¥12.50");
        assertEquals("有效期至：2027-12-31", text(R.id.tv_time_huiyuan_frag));
        assertEquals("瞄币：120", text(R.id.miaobi));
        assertEquals("35.5", text(R.id.balance));
        assertEquals("99+", text(R.id.white_point));
    }

    @Test
    public void nonMemberShowsPhoneNoMembershipAndNormalisedCoins() throws Exception {
        // User 1002 is not a member: the name falls back to the phone number, the VIP icon is
        // GONE, coins and balance show 0, and white_point shows 5.
        login("1002");
        open(new Intent());
        waitText(R.id.tv_username_frag_my, "13800000002");
        assertEquals(main.getString(R.string.ishuiyuan), text(R.id.tv_time_huiyuan_frag));
        assertEquals(View.GONE, main.findViewById(R.id.imgv_vip_frag_my).getVisibility());
        assertEquals("瞄币：0", text(R.id.miaobi));
        assertEquals("0", text(R.id.balance));
        assertEquals("5", text(R.id.white_point));
    }

    @Test
    public void failedUpdateShowsNoticeAndRetriesAfterAMinute() throws Exception {
        login("1001");
        // The server stops after the login is stored, so the page's first update fails and shows
        // the failure notice.
        server.stop();
        open(new Intent());
        waitText(R.id.new_msg, "身份信息更新失败，请尝试手动刷新！");
        server = newServer();
        server.start();
        // After a new server and a new login, advancing the main looper clock by 60 s lets the
        // page's next retry run and load the user.
        login("1001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitText(R.id.tv_username_frag_my, "张会计");
    }

    @Test
    public void staleTokenAsksToLogInAgain() throws Exception {
        login("1001");
        // server.issueToken is called before the page opens; the test waits until a ReLoginDialog
        // appears and checks that it is showing.
        server.issueToken("1001");
        open(new Intent());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ReLoginDialog;
            }
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void event18RefreshesAndDeclinedReloginKeepsTheLoginClosed() throws Exception {
        // tuichu="yes" keeps the page from opening the login screen at start.
        open(new Intent().putExtra("tuichu", "yes"));
        assertNull(shadowOf(main).getNextStartedActivity());
        login("1001");
        // The event is posted sticky, so it still reaches a subscriber that registers after the
        // post; the page then shows the update notice and reloads the user.
        EventBus.getDefault().postSticky(new DownloadEvent(DownloadEvent.VIP_EXPIRED));
        waitText(R.id.new_msg, "亲，您的身份已发生变化，正在为您更新");
        waitText(R.id.tv_username_frag_my, "张会计");
    }

    @Test
    public void everyEntryOpensItsTitledScreen() throws Exception {
        login("1001");
        open(new Intent());
        // Each entry is clicked in turn; each must start an activity whose title text is not
        // empty, and for TitleBarActivity screens the back view must finish it.
        int[] entries = {R.id.fl_jihuocard_huiyuan_fra, R.id.fl_onlinebuy_huiyuan_fra, R.id.imgv_head_wode_frag,
                R.id.fl_vip_frag_my, R.id.tv_my_frag_xiaoxi, R.id.fl_guankanjl_my_frag, R.id.tv_shezhi_frag_my,
                R.id.tv_guanzhu_frag_my, R.id.tv_kecheng_frag_my, R.id.tv_mydownload_frag, R.id.tv_shoucang_frag_my,
                R.id.tv_advice_frag_my, R.id.tv_tehui_frag_my, R.id.tv_zixun_frag_my, R.id.tv_bill_frag_my,
                R.id.tv_order_frag_my, R.id.go_recharge, R.id.layout_share_frag_my};
        for (int entry : entries) {
            main.findViewById(entry).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // asSubclass throws ClassCastException if a started component is not an Activity,
            // failing the test at that entry.
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            android.app.Activity opened = Robolectric.buildActivity(
                    screen.asSubclass(android.app.Activity.class), intent).setup().get();
            TextView title = (TextView) opened.findViewById(R.id.tv_name_title_layout);
            // The screen's simple name is the failure message, naming which entry opened a screen
            // with no title.
            assertTrue(screen.getSimpleName(), title.getText().length() > 0);
            if (opened instanceof TitleBarActivity) {
                opened.findViewById(R.id.imgv_back_title_layout).performClick();
                assertTrue(opened.isFinishing());
            }
        }
    }
}
