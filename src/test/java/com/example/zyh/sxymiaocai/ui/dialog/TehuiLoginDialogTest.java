/*
 * Shows TehuiLoginDialog on a bare Activity twice: cancel must close it without starting anything,
 * and login must close it and start LoginActivity with isTehui=true.
 */
package com.example.zyh.sxymiaocai.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TehuiLoginDialogTest {

    @Test
    public void loginOpensLoginForThePromotionAndCancelOnlyCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TehuiLoginDialog.showDialog(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancle_tehui_dialog).performClick();
        assertFalse(dialog.isShowing());
        // Cancel leaves the started-activity queue empty, so the later getNextStartedActivity sees
        // only the intent from the login click.
        assertNull(shadowOf(host).getNextStartedActivity());

        // Each showDialog creates a new dialog, so the latest dialog is fetched again instead of
        // reusing the closed one.
        TehuiLoginDialog.showDialog(host);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_login_tehui_dialog).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isTehui", false));
        assertFalse(dialog.isShowing());
    }
}
