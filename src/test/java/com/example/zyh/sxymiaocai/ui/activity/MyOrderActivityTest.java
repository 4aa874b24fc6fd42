/*
 * Drives the order list activity against the stub server: loading, paging, refresh, the status
 * filters, an empty list, cancelling through the dialog and paying. Helpers open the screen for a
 * user and wait until the list has a given row count, then settle so replies still in flight land
 * before the next step. The expected counts come from the stub server's orders for users 1001 and
 * 1002.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.zyh.stubserver.OrderApi;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.example.zyh.sxymiaocai.ui.entity.OrderListResponse.OrderListData.OrderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest extends ServerTestBase {

    private MyOrderActivity activity;
    private ListView list;
    private SwipeToLoadLayout swipe;

    /**
     * login must come first so the activity's first request carries this user's token.
     */
    private void open(String uid) throws Exception {
        login(uid);
        show();
    }

    /**
     * Builds a new activity with whatever login is stored and points the list and swipe fields at
     * its views.
     */
    private void show() {
        activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.swipe_target);
        swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipe_layout);
    }

    /**
     * Waits for the exact row count, then settles so a reply still in flight cannot change the
     * list under the next step.
     */
    private void rows(final int rows) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
        settle();
    }

    /**
     * Builds a fresh row view from the adapter, so clicks reach the listeners it sets for that
     * position.
     */
    private View control(int row, int id) {
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    /**
     * Done once the pay flow has shown either a toast or any dialog.
     */
    private final Callable<Boolean> answered = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return ShadowToast.shownToastCount() > 0 || ShadowDialog.getLatestDialog() != null;
        }
    };

    @Test
    public void filtersPagingAndRefresh() throws Exception {
        open("1001");
        rows(5);
        // Row 0 starts nothing, while row 1 starts an activity with orderid 2.
        shadowOf(list).performItemClick(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(list).performItemClick(1);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("orderid", 0));
        // Loading more grows the list from 5 to 7 rows; refresh returns to the first page of 5.
        swipe.setLoadingMore(true);
        rows(7);
        swipe.setRefreshing(true);
        rows(5);
        // Each filter reloads from the first page: 4 rows for one filter, 3 for the other, and 5
        // again for all.
        activity.findViewById(R.id.init_order).performClick();
        rows(4);
        activity.findViewById(R.id.success_order).performClick();
        rows(3);
        activity.findViewById(R.id.all_order).performClick();
        rows(5);

        // User 1002 has no orders, so the empty-state view must be visible.
        open("1002");
        rows(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_order).getVisibility());
    }

    @Test
    public void cancelOnlyOnOk() throws Exception {
        open("1001");
        rows(5);
        // The close and cancel buttons must dismiss the dialog without cancelling; only ok removes
        // the order, so the list drops to 4 once.
        for (int id : new int[]{R.id.cancle_X, R.id.cancle, R.id.ok}) {
            control(0, R.id.tv_cancle_order_item).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(id).performClick();
            settle();
            assertFalse(dialog.isShowing());
        }
        rows(4);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        swipe.setRefreshing(true);
        rows(5);
        // A refresh gives 5 rows again, now headed by order 2.
        assertEquals(2, ((OrderItem) list.getAdapter().getItem(0)).getOrderId());
    }

    @Test
    public void refusedPagesLeaveNoStaleRowsAndLoadMoreStillWorks() throws Exception {
        open("1001");
        rows(5);
        server.issueToken("1001"); // the stored token goes stale: the server refuses every page
        swipe.setRefreshing(true);
        settle();
        // The refused refresh must clear the earlier rows, not keep them.
        assertEquals(0, list.getChildCount());
        // A new screen is opened while the token is still stale; after a fresh login, loading more
        // must still fetch rows.
        show();
        settle();
        login("1001");
        swipe.setLoadingMore(true);
        rows(2);
    }

    @Test
    public void cancelDialogKeepsItsOrderWhenListReloads() throws Exception {
        open("1001");
        rows(5);
        // The dialog is opened for row 2 and the filter then reloads the list under it; ok must
        // act on the order chosen at click time, not on whatever row 2 now holds.
        control(2, R.id.tv_cancle_order_item).performClick();
        activity.findViewById(R.id.init_order).performClick();
        rows(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        settle();
        swipe.setRefreshing(true);
        rows(3);
        // After the filtered refresh 3 rows remain, with order 5 second.
        assertEquals(5, ((OrderItem) list.getAdapter().getItem(1)).getOrderId());
    }

    @Test
    public void payGetsPrepayIdAndEndsAtWeChat() throws Exception {
        open("1001");
        rows(5);
        PreferenceHelper prefs = new PreferenceHelper(activity);
        control(0, R.id.tv_pay_order_item).performClick();
        // Paying row 0 is expected to show this toast text while storing a 34-character prepay id
        // and the course name for the WeChat step.
        idleUntil(answered);
        assertEquals("生成订单失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(34, prefs.getData("wx_prepayid").length());
        assertEquals("会计实务精讲", prefs.getData("coursename"));

        // Once order 3 is marked paid on the server, paying it must store no prepay id; the stored
        // one is cleared first so a leftover cannot pass the check.
        OrderApi.markPaid(server, 3, "COURSE");
        prefs.saveData("wx_prepayid", "");
        // Clearing the toasts makes answered wait for this click's reply rather than an earlier
        // toast.
        ShadowToast.reset();
        control(2, R.id.tv_pay_order_item).performClick();
        idleUntil(answered);
        assertEquals("生成订单失败!", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getData("wx_prepayid"));

        // With a stale token the pay request must end in the login notice dialog, which is then
        // cancelled.
        server.issueToken("1001");
        ShadowToast.reset();
        control(4, R.id.tv_pay_order_item).performClick();
        idleUntil(answered);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_login));
        ShadowDialog.getLatestDialog().cancel();
    }
}
