/*
 * Drives the favourites screen through Robolectric against the test server. Each test logs in a
 * user, builds the activity and waits for both view-pager page fragments to fill their lists. It
 * then clicks the shared edit label and the per-row cancel views. Rows are read by calling the
 * adapter's getView directly, so assertions see freshly bound views rather than laid-out children.
 * Removals are checked in the list row counts and in the server's stored favourite lists. Page
 * switches are driven through both the tab layout and the pager.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MyshoucanActivityTest extends ServerTestBase {

    private MyshoucanActivity activity;

    /**
     * Logging in first puts the user id in place before setup() runs the activity through create,
     * start and resume.
     */
    private void open(String uid) throws Exception {
        login(uid);
        activity = Robolectric.buildActivity(MyshoucanActivity.class).setup().get();
    }

    /**
     * Finds a page's fragment by the tag FragmentPagerAdapter gives its pages:
     * "android:switcher:", then the pager id and the page index. Page 0 holds the favourites kept
     * under "favorite" on the server, and page 1 those under "articles". The fragment must already
     * have a view, or getView() returns null.
     */
    private ListView list(int page) {
        return (ListView) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + R.id.viewpager_myshoucang_fragment + ":" + page).getView().findViewById(R.id.lv_shoucang_frag);
    }

    /**
     * Re-reads the list on every check because the adapter may be null until the fragment's first
     * response arrives. The condition needs both a non-null adapter and exactly the given count,
     * so waitRows(0, 0) waits for an empty adapter that has been set.
     */
    private void waitRows(final int page, final int rows) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(page).getAdapter() != null && list(page).getAdapter().getCount() == rows;
            }
        });
    }

    /**
     * Passes no convertView, so the returned row reflects the adapter's current state and not a
     * recycled child.
     */
    private View row(int page, int position, int id) {
        return list(page).getAdapter().getView(position, null, list(page)).findViewById(id);
    }

    private TextView label() {
        return (TextView) activity.findViewById(R.id.tv_bianji_shocuang);
    }

    @Test
    public void editModeRemovesFavouritesOnServer() throws Exception {
        open("1001");
        waitRows(0, 2);
        waitRows(1, 2);
        assertEquals("初级会计实务精讲", ((TextView) row(0, 0, R.id.tv_title_shoucang_item)).getText().toString());
        assertEquals(View.GONE, row(0, 0, R.id.tv_cancel_shoucang_item).getVisibility());
        // The first click enters edit mode, which shows the cancel views and switches the label to
        // the done text.
        label().performClick();
        assertEquals("完成", label().getText().toString());
        row(0, 0, R.id.tv_cancel_shoucang_item).performClick();
        waitRows(0, 1);
        // After row 0 is removed, the server keeps only favourite id 3 for user 1001, stored as a
        // JSON array string.
        assertEquals("[3]", server.data("favorite").getJSONObject("favorites").getString("1001"));
        // the last one gone: edit mode ends and the empty list refuses it
        row(0, 0, R.id.tv_cancel_shoucang_item).performClick();
        waitRows(0, 0);
        assertEquals("编辑", label().getText().toString());
        label().performClick();
        assertEquals("当前列表为空", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", label().getText().toString());

        ((CommonTabLayout) activity.findViewById(R.id.tab_myshoucang_acti)).getChildAt(1).performClick();
        assertEquals("会计实务第1讲", ((TextView) row(1, 0, R.id.tv_title_shoucang_item)).getText().toString());
        label().performClick();
        row(1, 0, R.id.tv_cancel_shoucang_item).performClick();
        waitRows(1, 1);
        assertEquals("[11]", server.data("articles").getJSONObject("favorites").getString("1001"));
    }

    @Test
    public void labelTogglesAndPageChangeLeavesEditMode() throws Exception {
        open("1001");
        waitRows(0, 2);
        waitRows(1, 2);
        // Two clicks in a row toggle edit mode on and back off, restoring the edit text and hiding
        // the cancel view again.
        label().performClick();
        label().performClick();
        assertEquals("编辑", label().getText().toString());
        assertEquals(View.GONE, row(0, 0, R.id.tv_cancel_shoucang_item).getVisibility());
        label().performClick();
        assertEquals(View.VISIBLE, row(0, 0, R.id.tv_cancel_shoucang_item).getVisibility());
        ((ViewPager) activity.findViewById(R.id.viewpager_myshoucang_fragment)).setCurrentItem(1);
        assertEquals(1, ((CommonTabLayout) activity.findViewById(R.id.tab_myshoucang_acti)).getCurrentTab());
        assertEquals("编辑", label().getText().toString());
        assertEquals(View.GONE, row(0, 0, R.id.tv_cancel_shoucang_item).getVisibility());
        // on the article page the label starts edit mode there
        label().performClick();
        assertEquals(View.VISIBLE, row(1, 0, R.id.tv_cancel_shoucang_item).getVisibility());
        assertEquals(View.GONE, row(0, 0, R.id.tv_cancel_shoucang_item).getVisibility());
    }

    @Test
    public void editLabelActsOnRestoredPagesAfterRecreation() throws Exception {
        login("1001");
        // recreate() destroys and rebuilds the activity, so the pager's fragments come back from
        // saved state; the label must still act on those restored fragments.
        activity = Robolectric.buildActivity(MyshoucanActivity.class).setup().recreate().get();
        waitRows(0, 2);
        label().performClick();
        assertEquals("完成", label().getText().toString());
        assertEquals(View.VISIBLE, row(0, 0, R.id.tv_cancel_shoucang_item).getVisibility());
    }

    @Test
    public void userWithoutFavouritesGetsToastNotEditMode() throws Exception {
        // User 1002 has no favourites, so the course page settles at zero rows.
        open("1002");
        waitRows(0, 0);
        label().performClick();
        assertEquals("当前列表为空", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", label().getText().toString());
    }
}
