/*
 * Tests the followed-experts page of GuanzhuActivity, page 1 of its ViewPager, against the server
 * from ServerTestBase. open logs in, builds the activity, finds the page's view by the tag
 * FragmentPagerAdapter gives it, and can wait for a row count. restartAfterFailure waits for a
 * request made against a stopped server to finish, then starts a new server and logs in again.
 * unfollow acts through the row's long-press popup. Each open replaces activity, tab and list,
 * which the other helpers read.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.example.zyh.sxymiaocai.ui.activity.GuanzhuActivity;
import com.example.zyh.sxymiaocai.ui.dialog.ReLoginDialog;
import com.example.zyh.sxymiaocai.ui.entity.ExpertListEntity;
import com.example.zyh.sxymiaocai.ui.huanxin.activity.ExpertDetailActivity;
import com.example.zyh.sxymiaocai.ui.huanxin.activity.FindTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GuanzhuExpertFragmentTest extends ServerTestBase {

    private GuanzhuActivity activity;
    private View tab;
    private ListView list;

    private void open(String uid, int rows) throws Exception {
        login(uid);
        activity = Robolectric.buildActivity(GuanzhuActivity.class).setup().get();
        // The tag has the form "android:switcher:<pager id>:<position>", so ":1" selects the
        // second page.
        tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_guanzhu_acti + ":1").getView();
        list = (ListView) tab.findViewById(R.id.swipe_target);
        // A row count of 0 skips waiting; it is used when the server is stopped and no rows can
        // arrive.
        if (rows > 0) {
            waitForRows(rows);
        }
    }

    /** Waits until the list request has failed on the stopped server, then starts a new one. */
    private SwipeToLoadLayout restartAfterFailure(String uid) throws Exception {
        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.findViewById(R.id.swip_layout);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both flags are off only once the failed request has ended, so the next load is
                // not merged with it.
                return !swipe.isRefreshing() && !swipe.isLoadingMore();
            }
        });
        // login is repeated once the new server runs, so the next request is made with a login
        // issued by that server.
        server = newServer();
        server.start();
        login(uid);
        return swipe;
    }

    private void waitForRows(final int rows) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the first load sets it.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
    }

    private int idAt(int position) {
        // In this data the id is one more than the position: position 10 has id 11 and position 3
        // has id 4.
        return ((ExpertListEntity.ExpertItem) list.getAdapter().getItem(position)).getId();
    }

    /** Long press on a row, then the popup's unfollow button. */
    private void unfollow(int position) throws Exception {
        // The long-press listener is called directly, with the list passed as the view and the
        // position as the row id; the popup is then taken from the application shadow.
        list.getOnItemLongClickListener().onItemLongClick(list, list, position, position);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.cancle_attention).performClick();
        // Waits for the unfollow request and its list update to finish.
        settle();
    }

    @Test
    public void pagesOpensAndUnfollowsExperts() throws Exception {
        // User 1001 follows 12 experts: the first page shows 10 rows, and loading more adds 2 for
        // 12.
        open("1001", 10);
        ((ViewGroup) activity.findViewById(R.id.tab_guanzhu_acti)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_guanzhu_acti)).getCurrentItem());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.findViewById(R.id.swip_layout);
        swipe.setLoadingMore(true);
        waitForRows(12);
        assertEquals(11, idAt(10));

        shadowOf(list).performItemClick(3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), next.getComponent().getClassName());
        // Clicking the row at position 3 opens that expert's detail with expertid 4.
        assertEquals(4, next.getIntExtra("expertid", 0));

        // Unfollowing position 1 (id 2) removes the row locally: 11 rows remain and position 1 now
        // holds id 3.
        unfollow(1);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.getAdapter().getCount());
        assertEquals(3, idAt(1));

        // A refresh reloads only the first page (10 rows); id 2 stays gone here and in the
        // server's data.
        swipe.setRefreshing(true);
        waitForRows(10);
        assertEquals(3, idAt(1));
        assertFalse(server.data("focus").getJSONObject("followedExperts").getJSONArray("1001").contains(2));
    }

    @Test
    public void loadMoreAfterAFailedFirstLoadShowsTheNextPage() throws Exception {
        // The server is stopped before open, so the first load fails and no rows are awaited.
        server.stop();
        open("1001", 0);
        // Loading more after that failure yields 2 rows starting at id 11, the rows that follow
        // the first page.
        restartAfterFailure("1001").setLoadingMore(true);
        waitForRows(2);
        assertEquals(11, idAt(0));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        open("1001", 10);
        // The first load-more fails on the stopped server; after the restart, a second one still
        // reaches exactly 12 rows, so the same page is requested again rather than skipped or
        // duplicated.
        server.stop();
        ((SwipeToLoadLayout) tab.findViewById(R.id.swip_layout)).setLoadingMore(true);
        restartAfterFailure("1001").setLoadingMore(true);
        waitForRows(12);
    }

    @Test
    public void unfollowingTheLastShowsEmptyStateWithGoFollow() throws Exception {
        // User 1002 follows one expert; unfollowing it empties the list and shows the netnone
        // text.
        open("1002", 1);
        unfollow(0);
        assertEquals(0, list.getAdapter().getCount());
        TextView empty = (TextView) tab.findViewById(R.id.netnone);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("亲,您还没有关注任何专家哦~", empty.getText().toString());
        tab.findViewById(R.id.tv_goguanzhu_acti).performClick();
        assertEquals(FindTeacherActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staleTokenOnUnfollowAsksToLogInAgain() throws Exception {
        open("1002", 1);
        // After server.issueToken for 1002, the unfollow is expected to raise ReLoginDialog
        // instead of removing the row.
        server.issueToken("1002");
        unfollow(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReLoginDialog && dialog.isShowing());
        dialog.dismiss();
        // The row is kept and expert 5 stays followed on the server, so the refused unfollow
        // changed nothing.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(server.data("focus").getJSONObject("followedExperts").getJSONArray("1002").contains(5));
    }
}
