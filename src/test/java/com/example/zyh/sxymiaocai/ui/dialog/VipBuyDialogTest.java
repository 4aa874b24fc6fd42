/*
 * Drives VipBuyDialog and VipBuyDialogAlt on one Activity and checks, for each button, the
 * kt_dianbo preference and the screen started afterwards. click presses a view on the latest
 * dialog, asserts the dialog closed, and returns kt_dianbo followed by the started class name, or
 * kt_dianbo alone when nothing was started.
 */
package com.example.zyh.sxymiaocai.ui.dialog;

import static com.example.zyh.sxymiaocai.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.ui.activity.NewOnlineBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** VipBuyDialog and VipBuyDialogAlt. */
@RunWith(RobolectricTestRunner.class)
public class VipBuyDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** kt_dianbo and the screen opened after a click. */
    private String click(int view) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(view).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // For example, confirm on VipBuyDialog yields "yes" plus the NewOnlineBuyActivity class
        // name; "" means no kt_dianbo stored and no screen opened.
        return new PreferenceHelper(activity).getData("kt_dianbo") + (next == null ? "" : next.getComponent().getClassName());
    }

    @Test
    public void confirmStoresYesOrNoAndOpensPurchaseCancelOnlyCloses() {
        String buy = NewOnlineBuyActivity.class.getName();
        // kt_dianbo is never reset between the four steps, so each expected value reflects
        // everything stored so far, in this order.
        VipBuyDialog.showVipDialog(activity);
        assertEquals("", click(tv_cancle_vipbuy_dialog));
        VipBuyDialog.showVipDialog(activity);
        assertEquals("yes" + buy, click(tv_go_vipbuy_dialog));
        VipBuyDialogAlt.showVipDialog(activity);
        assertEquals("yes", click(tv_cancle_vipbuy_dialog));
        VipBuyDialogAlt.showVipDialog(activity);
        assertEquals("no" + buy, click(tv_go_vipbuy_dialog));
    }
}
