/*
 * Exercises the search screen in course and article modes, chosen by the "searchCourse" extra.
 * Each search types into the box and clicks the search view. It then pauses and resumes the
 * activity to stand for coming back from the result page. History is flattened into a "name;"
 * string from the adapter, so order, moving a repeat to the front and removals can be compared in
 * one assertion. Result activities are built from the started intent to check what the search
 * passes on.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest extends ServerTestBase {

    private ActivityController<NewSearchActivity> controller;
    private NewSearchActivity activity;

    /**
     * setup() takes the activity through create, start and resume; the controller is kept so
     * back() can cycle pause and resume later.
     */
    private void open(boolean course) {
        controller = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent().putExtra("searchCourse", course)).setup();
        activity = controller.get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private EditText box() {
        return (EditText) view(R.id.edt_search_acti);
    }

    /**
     * Ends with back(), so the assertions that follow run after the same pause and resume a real
     * trip to the result page would cause.
     */
    private void search(String text) {
        box().setText(text);
        view(R.id.tv_search_acti).performClick();
        back();
    }

    /** The user comes back from the result page. */
    private void back() {
        controller.pause().resume();
    }

    /**
     * Joins each row's name with a trailing ';' in adapter order, newest first; an empty history
     * gives "".
     */
    private String history() {
        ListView list = (ListView) view(R.id.lv_search_remen_acti);
        String s = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            s += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name_search_history)).getText() + ";";
        }
        return s;
    }

    @Test
    public void hotWordTagSearchesCourses() throws Exception {
        open(true);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for three hot word tags in the flow layout, which is shown in course mode.
                return ((ViewGroup) view(R.id.flow_layout)).getChildCount() == 3;
            }
        });
        ((ViewGroup) view(R.id.flow_layout)).getChildAt(0).performClick();
        assertEquals("会计", box().getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        back();
        assertEquals("会计;", history());

        // The result page is built from the very intent the search started, so it queries the same
        // word.
        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        final ListView rows = (ListView) result.findViewById(R.id.lv_search_result_acti);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        // Two courses come back for this word; row 1's name is checked.
        assertEquals(2, rows.getAdapter().getCount());
        TextView name = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_name_dianbo);
        assertEquals("管理会计实务", name.getText().toString());
    }

    @Test
    public void articleModeHistoryRules() throws Exception {
        open(false);
        // Article mode hides the hot word tags.
        assertEquals(View.GONE, view(R.id.flow_layout).getVisibility());
        search("税务");
        assertEquals(RecommendSearchResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        search("会计");
        search("财务");
        // Repeating an earlier word moves it to the front instead of adding a duplicate. After 税务,
        // 会计, 财务, 税务 the list reads 税务;财务;会计;.
        search("税务");
        assertEquals("税务;财务;会计;", history());

        ListView list = (ListView) view(R.id.lv_search_remen_acti);
        // Row 1's delete view removes 财务 alone and keeps the order of the rest.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_delete_search_history).performClick();
        assertEquals("税务;会计;", history());

        // Clicking an item searches that word again, passes it as topName and moves it to the
        // front.
        shadowOf(list).performItemClick(1);
        assertEquals("会计", shadowOf(activity).getNextStartedActivity().getStringExtra("topName"));
        back();
        assertEquals("会计;税务;", history());

        TextView clear = (TextView) view(R.id.clear_his_acti);
        // Clearing empties the list, turns the clear view grey and makes it unclickable.
        clear.performClick();
        assertEquals("", history());
        assertEquals(Color.rgb(128, 128, 128), clear.getCurrentTextColor());
        assertFalse(clear.isClickable());
    }

    @Test
    public void blankAndOverlongInputRefused() throws Exception {
        open(false);
        // Drains any intent already started, so the null check below only sees starts caused by
        // the blank search.
        shadowOf(activity).getNextStartedActivity();
        // Whitespace-only input is refused with a toast, and no activity is started.
        search("   ");
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The box holds thirty characters at most; inserting one more at the end leaves the text
        // unchanged.
        String thirty = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";
        box().setText(thirty);
        box().setSelection(30);
        box().getText().insert(30, "多");
        assertEquals(thirty, box().getText().toString());
    }

    @Test
    public void resultBackButtonsDecideClearing() throws Exception {
        // The flag is static and RecommendSearchResultActivityTest sets it, so it is reset before
        // this test relies on it.
        RecommendSearchResultActivity.clearOnExit = false;
        open(true);
        box().setText("会计");
        view(R.id.tv_search_acti).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Pausing the search activity before the result page is built mirrors leaving it; the
        // resume afterwards is where the box is either kept or cleared.
        controller.pause();
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        // The un-clear back view keeps the typed word; the clear back view below empties the box.
        result.findViewById(R.id.view_back_un_clear_search_result).performClick();
        controller.resume();
        assertEquals("会计", box().getText().toString());

        controller.pause();
        result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        result.findViewById(R.id.view_back_clear_search_result).performClick();
        controller.resume();
        assertEquals("", box().getText().toString());
    }
}
