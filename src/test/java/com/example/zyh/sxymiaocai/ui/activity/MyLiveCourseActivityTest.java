/*
 * Opens the live-course activity for a logged-in user against the stub server. It checks that the
 * grids on both pager pages list the expected courses, that tab and pager selection follow each
 * other both ways, and that a replaced token leads to a showing re-login dialog.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MyLiveCourseActivityTest extends ServerTestBase {

    private MyLiveCourseActivity activity;

    /**
     * Pager fragments are found by the "android:switcher:<pager id>:<page>" tag
     * FragmentPagerAdapter gives them, so the page's fragment must already exist.
     */
    private GridView grid(int page) {
        return (GridView) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + R.id.view_pager + ":" + page).getView().findViewById(R.id.gv_live_frag);
    }

    /**
     * Builds the row view from the adapter rather than from the grid's children, which need not be
     * laid out.
     */
    private String name(int page, int position) {
        return ((TextView) grid(page).getAdapter().getView(position, null, grid(page))
                .findViewById(R.id.tv_name_zhibo)).getText().toString();
    }

    @Test
    public void tabsListUpcomingAndStartedCoursesAndFollowThePager() throws Exception {
        login("1001");
        activity = Robolectric.buildActivity(MyLiveCourseActivity.class).setup().get();
        // Waits until both pages have adapters, meaning both course requests were answered.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid(0).getAdapter() != null && grid(1).getAdapter() != null;
            }
        });
        assertEquals(2, grid(0).getAdapter().getCount());
        assertEquals("新税法解读", name(0, 0));
        assertEquals("出纳实操", name(0, 1));
        assertEquals(1, grid(1).getAdapter().getCount());
        assertEquals("年终结账直播", name(1, 0));

        CommonTabLayout tabs = (CommonTabLayout) activity.findViewById(R.id.tab_mycoourse_acti);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Clicking the second tab must move the pager, and moving the pager must move the tab
        // back.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void staleLoginAsksToLogInAgain() throws Exception {
        login("1001");
        // Issuing a new token for the same user makes the stored one stale, so the activity's
        // requests are refused.
        server.issueToken("1001");
        activity = Robolectric.buildActivity(MyLiveCourseActivity.class).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        // The dialog must be showing, not only created.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
