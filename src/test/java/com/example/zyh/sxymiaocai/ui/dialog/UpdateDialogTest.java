/*
 * Builds an UpdateDialog from UpdateInfo parsed out of JSON and checks what it shows, what it
 * stores in PreferenceHelper and what its buttons do. click parses a single page entry with padded
 * fields and the given force type, checks the shown version, notice text, stored updateUrl and
 * whether the close view is shown, then clicks one view and returns the stored isNotifyUpdate.
 * updates counts listener calls and is not reset between click calls within one test.
 */
package com.example.zyh.sxymiaocai.ui.dialog;

import static com.example.zyh.sxymiaocai.R.id.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.ui.entity.UpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PreferenceHelper prefs = new PreferenceHelper(activity);
    private int updates;

    /** The isNotifyUpdate a click stores. */
    private String click(String force, boolean notify, boolean closable, int view) {
        // The padding is deliberate: ' 2.1 ' must appear as "V2.1", ' a &&@ b &&@c ' as
        // "a\r\nb\r\nc" (each &&@ becomes CRLF, spaces around it dropped), and the url is stored
        // trimmed.
        UpdateDialog dialog = new UpdateDialog(activity, JSON.parseObject("{data:{page:[{pversion:' 2.1 ',pcontent:' a &&@ b &&@c ',"
                + "pinstallurl:' http://h/a.apk ',pforcetype:'" + force + "'}]}}", UpdateInfo.class), notify);
        dialog.setOnUpdateClickListener(new UpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate() {
                updates++;
            }
        });
        // All four values are joined into one string, so a single assertion reports every
        // mismatch; closable is compared with whether the cancle view is shown.
        assertEquals("V2.1 a\r\nb\r\nc http://h/a.apk " + closable, ((TextView) dialog.findViewById(version)).getText() + " "
                + ((TextView) dialog.findViewById(notice_text)).getText() + " " + prefs.getData("updateUrl") + " " + dialog.findViewById(cancle).isShown());
        dialog.findViewById(view).performClick();
        assertFalse(dialog.isShowing());
        return prefs.getData("isNotifyUpdate");
    }

    @Test
    public void forcedUpdateHasNoCloseAndItsButtonCallsListenerStoringTrue() {
        // " TRUE " counts as a forced update: the close view is hidden, and the update button
        // calls the listener once and stores "true".
        assertEquals("true", click(" TRUE ", false, false, tv_go_gengxin_dialog));
        assertEquals(1, updates);
    }

    @Test
    public void optionalUpdateClosesStoringFalseUnlessNotified() {
        // A non-forced update can be closed and stores "false"; with notify set, the close view is
        // hidden even though force is "no", and the update button stores "true".
        assertEquals("false", click("false", false, true, cancle));
        assertEquals("true", click("no", true, false, tv_go_gengxin_dialog));
    }
}
