/*
 * Checks how each list adapter binds its items. The adapter is placed in a ListView on a bare
 * activity, and the list is laid out at 4000 by 4000 pixels so every row gets a child. Chosen
 * views of each child are read into a compact string. Items come from fastjson parsing short JSON
 * arrays into the entity classes, so missing fields take their Java defaults. In that string, rows
 * are joined by commas and the views within a row by bars.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import static com.example.zyh.sxymiaocai.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.alibaba.fastjson.JSON;
import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.ui.entity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** DianboAdapter and the other adapters, in a ListView of an activity. */
@RunWith(RobolectricTestRunner.class)
public class DianboAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private ListView list;

    /**
     * Replaces the activity's content with a new list on each call, so list always refers to the
     * latest adapter. 1 << 30 is MeasureSpec.EXACTLY, forcing both sizes to 4000, and idle runs
     * pending posts before the children are read. Needs at least one item, since row 0 is read
     * unconditionally.
     */
    private String show(ListAdapter adapter, int... ids) {
        list = new ListView(activity);
        activity.setContentView(list);
        list.setAdapter(adapter);
        int spec = View.MeasureSpec.makeMeasureSpec(4000, 1 << 30);
        list.measure(spec, spec);
        list.layout(0, 0, 4000, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        String rows = row(0, ids);
        for (int i = 1; i < list.getChildCount(); i++) {
            rows += "," + row(i, ids);
        }
        return rows;
    }

    private View view(int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    /** Per view: "-" if hidden, else text (+"v" if ticked) or image. */
    private String row(int row, int... ids) {
        String s = "";
        for (int id : ids) {
            View v = view(row, id);
            s += s.isEmpty() ? "" : "|";
            if (!v.isShown()) {
                s += "-";
            } else if (v instanceof TextView) {
                s += ((TextView) v).getText() + (v instanceof CheckBox && ((CheckBox) v).isChecked() ? "v" : "");
            } else {
                s += v.getResources().getResourceEntryName(shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId());
            }
        }
        return s;
    }

    /**
     * Returns the text colour as an ARGB int, compared against constants such as 0xff999999.
     */
    private int color(int row, int id) {
        return ((TextView) view(row, id)).getCurrentTextColor();
    }

    @Test
    public void dianboNameCountTeacherTag() {
        // A play count of 12 prints as it is, while 15300 is shown in units of ten thousand with
        // one decimal: 1.5万. isPay 1 gives the free tag and the other item the VIP tag.
        assertEquals("a|12次播放|t|mianfeihome,b|1.5万次播放|u|viphome", show(new DianboAdapter(activity, JSON.parseArray(
                "[{name:'a',pagePlaycount:12,isPay:1,eduTeacher:{teacherName:'t'}},{name:'b',pagePlaycount:15300,"
                        + "eduTeacher:{teacherName:'u'}}]", DianboCourseTuijianEntity.DataBean.PageBean.class)),
                tv_name_dianbo, tv_count_dianbo, tv_teacher_dianbo, imgv_tag_dianbo));
    }

    @Test
    public void shitingPriceVipLabelFreeAndBoughtTags() {
        // Three cases. isPay 1 shows the free price and hides the rest. A price of 99 with
        // alreadyBuy 2 shows ¥99.0, the 限免 label and the bought tag. Price 0 without isPay shows
        // the VIP label.
        assertEquals("免费|-|-,¥99.0|限免|isbuy,VIP专属|-|-", show(new ShitingAdapter(activity, JSON.parseArray(
                "[{isPay:1,isFree:1},{isFree:1,currentPrice:99,alreadyBuy:2},{currentPrice:0}]",
                DianboListEntity.DataBean.PageBean.class)), tv_price_shiting, tv_free_shiting, imgv_tag_shiting));
    }

    @Test
    public void anliCountForRecordedTimeForLive() {
        // A recorded course hides the time and shows its play count. A live one shows its start
        // time and shows 20000 viewers as 2.0万.
        assertEquals("-|30次播放|t|mianfeihome,5-1开播|2.0万人观看|u|viphome", show(new AnliAdapter(activity, JSON.parseArray(
                "[{logo:'/a',sellType:'COURSE',pagePlaycount:30,isPay:1,eduTeacher:{teacherName:'t'}},{logo:'/b',"
                        + "sellType:'LIVE',liveBeginTime:'5-1',lookCount:20000,eduTeacher:{teacherName:'u'}}]",
                AnliEntity.AnliData.AnliCourse.class)), tv_time_anli, tv_count_anli, tv_teacher_anli, imgv_tag_anli));
    }

    /**
     * The preferences are saved before the adapter is built, so binding reads this zone, uid and
     * vip. Only item 0 is marked free, and the result joins both rows' free views: "免费-" means row
     * 0 shows the tag and row 1 hides it.
     */
    private String chapters(String zone, String uid, String vip) {
        PreferenceHelper prefs = new PreferenceHelper(activity);
        prefs.saveData("is_free_course", zone);
        prefs.saveData("uid", uid);
        prefs.saveData("vip", vip);
        show(new ChapterAdapter(activity, JSON.parseArray("[{kPointName:'a',isfree:1},{kPointName:'b'}]",
                CourseCatalogEntity.CatalogData.KPoint.class)));
        assertEquals("第 2 节  b", row(1, tv_title_mulu));
        return row(0, tv_free_mulu) + row(1, tv_free_mulu);
    }

    @Test
    public void chapterFreeTagByZoneLoginAndVip() {
        // In the free zone no free tag shows. Outside it, the tag shows when logged out, and for a
        // logged-in user only with vip 1.
        assertEquals("--", chapters("yes", "", ""));
        assertEquals("免费-", chapters("no", "", ""));
        assertEquals("免费-", chapters("no", "7", "1"));
        assertEquals("--", chapters("no", "7", "0"));
    }

    @Test
    public void downloadTickAddAllAndSetPositionState() {
        DownloadAdapter adapter = new DownloadAdapter(activity, JSON.parseArray("[{kPointName:'a'},{},{}]",
                CourseCatalogEntity.CatalogData.KPoint.class));
        final StringBuilder downs = new StringBuilder();
        adapter.setDownOneListener(new DownloadAdapter.DownOneListener() {
            @Override
            public void downOne(int pos) {
                downs.append(pos);
            }
        });
        // Only the first 8 characters are compared, the title "第 1 节 a" and the bar, because the
        // checkbox part follows.
        assertEquals("第 1 节 a|", show(adapter, tv_title_download, cb_download).substring(0, 8));
        view(1, cb_download).performClick();
        // Ticking row 1 reports position 1 to the listener, then makes the box unclickable and
        // greys the title to 0xff999999.
        assertEquals("v1false" + 0xff999999, row(1, cb_download) + downs + view(1, cb_download).isClickable() + color(1, tv_title_download));
        // the ticked row's view reused for an unticked chapter can be ticked
        View reused = adapter.getView(2, list.getChildAt(1), list);
        assertEquals("true" + 0xff4e4e4e, reused.findViewById(cb_download).isClickable() + "" + color(1, tv_title_download));
        // addAll ticks every row.
        adapter.addAll();
        assertEquals("vvv", row(0, cb_download) + row(1, cb_download) + row(2, cb_download));
        // setPositionState(2) unticks row 2 and leaves it enabled and clickable with the normal
        // colour, while row 1 stays ticked.
        adapter.setPositionState(2);
        assertEquals("vtruetrue" + 0xff4e4e4e, row(1, cb_download) + row(2, cb_download) + view(2, cb_download).isEnabled()
                + view(2, cb_download).isClickable() + color(2, tv_title_download));
    }

    @Test
    public void invoiceTypeAndContentTickByOwnFlag() {
        // Both adapters share one list. The type adapter ticks by check_type, the content adapter
        // by check_content, and both show trimmed names.
        List items = JSON.parseArray("[{name:' a ',check_type:true},{name:'b',check_content:true}]", InvoiceEntity.InvoiceData.InvoiceItem.class);
        assertEquals("av,b", show(new InvoiceTypeAdapter(activity, items), cb_type_fapiao));
        assertEquals("a,bv", show(new InvoiceContentAdapter(activity, items), cb_type_fapiao));
    }

    @Test
    public void liveStartTimeAndFreeBoughtOrVipTag() {
        // Names are trimmed and the start time gets " 开播" appended. isPay 1 gives the free tag,
        // alreadyBuy 2 the bought tag, and an item with neither the VIP tag.
        assertEquals("a|5 开播|mianfeihome,b|6 开播|isbuy,c|7 开播|viphome", show(new LiveAdapter(activity, JSON.parseArray(
                "[{name:' a ',liveBeginTime:'5',isPay:1},{name:'b',liveBeginTime:'6',alreadyBuy:2},{name:'c',liveBeginTime:'7'}]",
                HomeEntity.LiveData.LiveCourse.class)), tv_name_zhibo, tv_time_zhibo, imgv_tag_zhibo));
    }

    @Test
    public void recommendCountAndFreePriceOrVipLabel() {
        // isPay 1 shows the free text whatever the price; an item with no fields gets the VIP
        // label.
        assertEquals("免费|mianfeihome,¥99.0|isbuy,VIP专属|viphome", show(new RecommendCourseAdapter(activity, JSON.parseArray(
                "[{pagePlaycount:12,isPay:1,currentPrice:50},{currentPrice:99,alreadyBuy:2},{}]",
                HomeEntity.RecommendData.RecommendCourse.class)), tv_price_tuijian, imgv_tag_tuijian));
        // The viewer count is prefixed with a label rather than scaled.
        assertEquals("观看人数：12", row(0, tv_count_tuijian));
    }

    @Test
    public void teacherTrimmedNameCareerCourseCount() {
        // Name and career are trimmed; a missing courseNum shows as 共0节.
        assertEquals("a|x|共5节,b|y|共0节", show(new TeacherAdapter(activity, JSON.parseArray(
                "[{picPath:' /t ',teacherName:' a ',career:' x ',courseNum:5},{picPath:'/u',teacherName:'b',career:'y'}]",
                HomeEntity.TeacherData.Teacher.class)), tv_name_teacher, tv_career_teacher, tv_course_num_teacher));
    }

    @Test
    public void selectWideLayoutForTwoItemsOrFewer() {
        // Two items or fewer use the wide layout, read through tv_name_sel_2; three items use
        // tv_name_sel.
        List items = JSON.parseArray("[{name:' a ',url:' u '},{name:'b',url:'v'},{name:'c',url:'w'}]", SelectEntity.SEntity.class);
        assertEquals("a,b", show(new SelectAdapter(items.subList(0, 2), activity), tv_name_sel_2));
        SelectAdapter adapter = new SelectAdapter(items, activity);
        assertEquals("a,b,c", show(adapter, tv_name_sel));
        // setDatas with two items switches the same adapter to the wide layout; calling layout
        // again lets the list rebuild its children for the new data.
        adapter.setDatas(items.subList(1, 3));
        list.layout(0, 0, 4000, 4000);
        assertEquals("b,c", row(0, tv_name_sel_2) + "," + row(1, tv_name_sel_2));
    }
}
