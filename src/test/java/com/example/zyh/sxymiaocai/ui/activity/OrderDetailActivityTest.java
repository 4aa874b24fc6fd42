/*
 * Checks the order detail screen for a logged-in user. open builds the screen for an order id and
 * waits until the order number text is filled. The test then reads the shown fields, follows the
 * invoice link to the invoice page, and checks that an order without an invoice hides the link.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends ServerTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The order id goes in as an int extra; the wait ends once the order number text is non-empty.
     */
    private OrderDetailActivity open(int orderId) throws Exception {
        Intent intent = new Intent().putExtra("orderid", orderId);
        final OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, R.id.order_number).length() > 0;
            }
        });
        return activity;
    }

    @Test
    public void showsServerDetailAndInvoice() throws Exception {
        login("1001");
        OrderDetailActivity activity = open(2);
        assertEquals("订单号: SXY0002", text(activity, R.id.order_number));
        assertEquals("交易号: 4200000002", text(activity, R.id.transaction_number));
        assertEquals("成交时间: 2024-03-02 10:05:00", text(activity, R.id.deal_time));
        // The invoice page is built from the intent the click started and shows number, title and
        // content on three lines.
        activity.findViewById(R.id.tv_fapiao).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity invoice = Robolectric.buildActivity(FaPiaoDetailActivity.class, next).setup().get();
        assertEquals("订单号: SXY0002\n发票抬头: 某某会计事务所\n发票内容: 培训费", text(invoice, R.id.tv_fapiao_detail));

        // Order 4 has no invoice, so its invoice view is gone.
        assertEquals(View.GONE, open(4).findViewById(R.id.tv_fapiao).getVisibility());
    }
}
