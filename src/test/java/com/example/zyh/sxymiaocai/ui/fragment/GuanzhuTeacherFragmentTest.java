/*
 * Tests the followed-teachers page of GuanzhuActivity, page 0 of its ViewPager, against the server
 * from ServerTestBase. open logs in, builds the activity, finds the page's view by its
 * FragmentPagerAdapter tag and settles pending work; waitVisible polls until a view in that page
 * becomes VISIBLE. In this data user 1001 follows two teachers and user 1002 follows none, which
 * sets what each test waits for. A detail screen built from the started intent is also checked to
 * load the teacher's name.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.example.zyh.sxymiaocai.ui.activity.GuanzhuActivity;
import com.example.zyh.sxymiaocai.ui.activity.TeacherDetailActivity;
import com.example.zyh.sxymiaocai.ui.activity.TeacherListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GuanzhuTeacherFragmentTest extends ServerTestBase {

    private GuanzhuActivity activity;
    private View tab;

    private void open(String uid) throws Exception {
        login(uid);
        activity = Robolectric.buildActivity(GuanzhuActivity.class).setup().get();
        // ":0" in the tag selects the first page of the pager.
        tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_guanzhu_acti + ":0").getView();
        settle();
    }

    private void waitVisible(final int id) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The page view is looked up again on each poll, so the check sees the current
                // visibility after each pass of the main looper.
                return tab.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void listsFollowedTeachersAndOpensOne() throws Exception {
        open("1001");
        final ListView list = (ListView) tab.findViewById(R.id.swipe_target);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the first load, so it is checked before the count.
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        // The row at position 1 opens TeacherDetailActivity with teacher_id 3.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("teacher_id", 0));

        // The detail screen is built from the very intent the list started, and passes once it
        // shows the name loaded for that teacher.
        final TeacherDetailActivity detail = Robolectric.buildActivity(TeacherDetailActivity.class, next).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "赵老师".equals(((TextView) detail.findViewById(R.id.tv_name_focus_detail)).getText().toString());
            }
        });
    }

    @Test
    public void noTeachersShowsEmptyLayoutWhoseButtonOpensTeacherList() throws Exception {
        open("1002");
        waitVisible(R.id.ll_wuguanzhu_acti);
        // With no teachers the empty layout is shown and the list is only INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.swipe_target).getVisibility());
        tab.findViewById(R.id.tv_goguanzhu_acti).performClick();
        assertEquals(TeacherListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkFailureShowsErrorText() throws Exception {
        open("1002");
        waitVisible(R.id.ll_wuguanzhu_acti);
        // The server is stopped only after the empty state appears, so the refresh fails and the
        // error view replaces the empty layout, which becomes GONE.
        server.stop();
        ((SwipeToLoadLayout) tab.findViewById(R.id.swipe_flush_gz)).setRefreshing(true);
        waitVisible(R.id.netnone);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_wuguanzhu_acti).getVisibility());
        // A new server is started so the test ends with a running one, as it began.
        server = newServer();
        server.start();
    }
}
