/*
 * Checks the prompt that asks the user to log in again, shown over MainActivity: popping it clears
 * the stored token, and each of its two buttons closes it and starts a particular screen. The
 * second test checks that a prompt left behind by an activity destroyed without dismissing it does
 * not block a later prompt. choose logs in as 1001, builds a fresh MainActivity into host, pops
 * the dialog, clicks one button and returns the next intent started from host.
 */
package com.example.zyh.sxymiaocai.ui.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.example.zyh.sxymiaocai.ui.activity.LoginActivity;
import com.example.zyh.sxymiaocai.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReLoginDialogTest extends ServerTestBase {

    private MainActivity host;

    /**
     * Each call builds a new MainActivity, so the second call in loginAgainOrLeave reads only the
     * intent its own click started, not one left over from the first call.
     */
    private Intent choose(int button) {
        login("1001");
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReLoginDialog.popDialog(host);
        // The token is already "" here, before any button is clicked, so the pop itself clears the
        // login rather than either button.
        assertEquals("", new PreferenceHelper(RuntimeEnvironment.getApplication()).getData("token"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void loginAgainOrLeave() {
        // The login button targets LoginActivity and marks the intent with fromDialog=true.
        Intent intent = choose(R.id.tv_go_log_dialog);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromDialog", false));

        // The cancel button instead restarts MainActivity and carries tuichu="yes".
        intent = choose(R.id.tv_cancle_log_dialog);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("yes", intent.getStringExtra("tuichu"));
        // Nothing is asserted here: MainActivity must only get through setup when given that
        // intent without throwing.
        Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void aPromptGoneWithItsDestroyedActivityLetsTheNextShow() throws Exception {
        login("1001");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ReLoginDialog.popDialog(first.get());
        // Lets the first prompt finish showing before its activity is torn down.
        settle();
        Dialog left = ShadowDialog.getLatestDialog();
        // Destroyed without dismiss or cancel: the system removes the activity's windows.
        first.pause().stop().destroy().get().getWindowManager().removeViewImmediate(left.getWindow().getDecorView());
        // The second prompt gets a new host; assertNotSame shows that popDialog built a new dialog
        // instead of treating the orphaned one as still shown.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReLoginDialog.popDialog(host);
        assertNotSame(left, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
