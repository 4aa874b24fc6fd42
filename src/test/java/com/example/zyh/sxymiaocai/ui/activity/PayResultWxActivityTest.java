/*
 * Tests the WeChat pay result screen. open saves the prepay id in preferences and builds the
 * activity with the SDK error code; poll then steps the main looper until the result text is
 * shown. Orders are marked paid on the test server only when a test wants the screen to stop
 * waiting, so an unpaid order keeps it waiting. A paid membership is checked in preferences and on
 * the main activity's My page. A second, longer card must end the first card's countdown thread.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.zyh.stubserver.OrderApi;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYApplication;
import com.example.zyh.sxymiaocai.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PayResultWxActivityTest extends ServerTestBase {

    private PayResultWxActivity activity;
    private PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The prepay id is saved before setup, so it is in place from the activity's first lifecycle
     * call.
     */
    private void open(int errCode, String prepayId) {
        prefs.saveData("wx_prepayid", prepayId);
        activity = Robolectric.buildActivity(PayResultWxActivity.class,
                new Intent().putExtra("err_code", errCode)).setup().get();
    }

    /**
     * Runs millis / 20 rounds, each sleeping 20 ms of real time, so poll(2000) gives 100 rounds.
     * Each round also advances the looper clock by 500 ms so posted retries run. Returns false if
     * the result text is never shown.
     */
    private boolean poll(int millis) throws Exception {
        for (int i = 0; i < millis / 20; i++) {
            if (activity.findViewById(R.id.tv_payresult_acti).isShown()) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return false;
    }

    @Test
    public void waitsThenStoresMembership() throws Exception {
        login("1001");
        open(0, "wx0007");
        // Order 7 is still unpaid, so the result must stay hidden for the whole 2 seconds.
        assertFalse(poll(2000));
        OrderApi.markPaid(server, 7, "VIP1");
        assertTrue(poll(10000));
        assertEquals("日卡会员", text(R.id.tv_card_type_payresult_acti));
        assertEquals("￥5.0", text(R.id.tv_price_payresult_acti));
        // The transaction number shown starts with 42.
        assertTrue(text(R.id.tv_dingdan_payresult_acti).startsWith("42"));
        assertEquals("2", prefs.getData("vip"));
        String dayEnd = prefs.getData("vipdate");
        // The stored end date is 19 characters: a date and a time separated by a space. Its date
        // part is what the My page shows.
        assertEquals(19, dayEnd.length());
        // the My page, refreshed from the server, keeps the day card's end date
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "张会计".equals(((TextView) main.findViewById(R.id.tv_username_frag_my)).getText().toString());
            }
        });
        assertEquals("有效期至：" + dayEnd.split(" ")[0],
                ((TextView) main.findViewById(R.id.tv_time_huiyuan_frag)).getText().toString());
        // The day card's countdown thread is still running until a longer card replaces it.
        Thread dayCard = SXYApplication.vipCountdown;
        assertTrue(dayCard.isAlive());
        OrderApi.markPaid(server, 5, "VIP365");
        open(0, "wx0005");
        assertTrue(poll(10000));
        // After the 365-day card is paid, the old thread ends within 5 seconds. The static field
        // still holds that same thread object.
        dayCard.join(5000);
        assertFalse(dayCard.isAlive());
        assertEquals(dayCard, SXYApplication.vipCountdown);
    }

    @Test
    public void otherResults() throws Exception {
        login("1001");
        OrderApi.markPaid(server, 1, "COURSE");
        prefs.saveData("coursename", "会计实务精讲");
        open(0, "wx0001");
        poll(10000);
        assertEquals("会计实务精讲", text(R.id.tv_descript_pay_result));
        // A course purchase shows the saved course name, then clears it from preferences.
        assertEquals("", prefs.getData("coursename"));
        OrderApi.markPaid(server, 3, "TH199");
        open(0, "wx0003");
        poll(10000);
        assertEquals("199.0特惠课程套餐", text(R.id.tv_card_type_payresult_acti));
        assertEquals("yes", prefs.getData("pay_tehui_success"));
        // An unknown prepay id gives a not-found toast. Error codes -1 and -2 show the failure and
        // cancel text straight away, without polling.
        open(0, "wx-none");
        poll(2000);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        open(-1, "");
        assertEquals("支付失败", text(R.id.tv_payresult_acti));
        open(-2, "");
        assertEquals("支付已取消", text(R.id.tv_payresult_acti));
    }
}
