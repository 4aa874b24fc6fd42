/*
 * Tests the article search results for a topic passed as "topName". The first page loads eight
 * rows, load-more appends pages, and a page past the end leaves the list as it is. A message
 * replaces the list when the topic has no articles or the network fails. A stopped server checks
 * that a failed load-more asks for the same page again once a new server is up. The back views are
 * checked for how they set the static clearOnExit flag.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RecommendSearchResultActivityTest extends ServerTestBase {

    private RecommendSearchResultActivity activity;

    private ListView list() {
        return (ListView) activity.findViewById(R.id.swipe_target);
    }

    private TextView emptyText() {
        return (TextView) activity.findViewById(R.id.tv_wuyuedu_search_frag);
    }

    private void open(String topic) throws Exception {
        Intent intent = new Intent().putExtra("topName", topic);
        activity = Robolectric.buildActivity(RecommendSearchResultActivity.class, intent).setup().get();
        settle();
    }

    /**
     * Needs a non-null adapter and the exact count, so waiting for 10 only passes after the second
     * page is appended.
     */
    private void waitForRows(final int rows) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list().getAdapter() != null && list().getAdapter().getCount() == rows;
            }
        });
    }

    @Test
    public void searchShowsPagesAndOpensArticle() throws Exception {
        open("会计实务");
        waitForRows(8);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.recommend_search_swipe);
        // Triggering load-more fetches the next page; this topic has ten articles, so the list
        // grows from 8 to 10.
        swipe.setLoadingMore(true);
        waitForRows(10);
        // a page past the end keeps the list
        swipe.setLoadingMore(true);
        settle();
        assertEquals(10, list().getAdapter().getCount());
        assertEquals(View.VISIBLE, list().getVisibility());

        // Row 0 opens article id 1, passing the id and a url ending in that article's page.
        shadowOf(list()).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YueduDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id_yuedu", 0));
        assertTrue(next.getStringExtra("url_yuedu").endsWith("/article/1.html"));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        open("会计实务");
        waitForRows(8);
        // With the server stopped, the next load-more fails and shows the network message.
        server.stop();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.recommend_search_swipe);
        swipe.setLoadingMore(true);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return emptyText().getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("您的网络开小差了，请检查网络", emptyText().getText().toString());
        // A new server replaces the stopped one. Load-more must return the same second page and
        // reach 10 rows; had the page number moved on, the list would stay at 8.
        server = newServer();
        server.start();
        swipe.setLoadingMore(true);
        waitForRows(10);
    }

    @Test
    public void noMatchShowsEmptyMessage() throws Exception {
        open("没有这个话题");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return emptyText().getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("亲，目前还没有相关文章哦，请耐心等待", emptyText().getText().toString());
        // With no matches the list is hidden and the empty text shown instead.
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void backButtonsSetClearOnExit() throws Exception {
        open("税务");
        // The clear back view sets clearOnExit to true and finishes; the un-clear view sets it to
        // false.
        activity.findViewById(R.id.view_recomm_back_clear_acti).performClick();
        assertTrue(RecommendSearchResultActivity.clearOnExit);
        assertTrue(activity.isFinishing());
        open("税务");
        activity.findViewById(R.id.view_recomm_back_un_clear_acti).performClick();
        assertEquals(false, RecommendSearchResultActivity.clearOnExit);
    }
}
