/*
 * Logs in as user 1001, opens MyZiXunActivity and waits until its list has an adapter, since the
 * questions arrive after setup. The single row joins the question title with a status label.
 * Clicking it starts QuestionActivity with qid 1 and status 2.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MyZiXunActivityTest extends ServerTestBase {

    @Test
    public void listsMyQuestionsAndOpensOne() throws Exception {
        login("1001");
        MyZiXunActivity activity = Robolectric.buildActivity(MyZiXunActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_my_zixun);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        // The bracketed 进行中 (in progress) label matches the status 2 passed on in the intent
        // below.
        assertEquals("增值税怎么申报（进行中）", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("qid", 0));
        assertEquals(2, next.getIntExtra("status", 0));
    }
}
