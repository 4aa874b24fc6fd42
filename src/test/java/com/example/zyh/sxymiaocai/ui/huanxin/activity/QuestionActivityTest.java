/*
 * Robolectric tests for QuestionActivity, the form for asking a question: choosing a type, the
 * title checks, attachments and submission, plus viewing and closing an existing question. Screen
 * results are fed straight into onActivityResult, with REQUEST_SELECT_TYPE carrying a list of type
 * beans and REQUEST_PICK_FILE carrying a file URI, so no picker screen is needed. Attachments are
 * real files in a TemporaryFolder, and each is uploaded to the test server before the form is
 * sent. Results are read back from the server's question data, which holds one question before any
 * submit.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ServerTestBase;
import com.example.zyh.sxymiaocai.ui.huanxin.adapter.UpFileAdapter;
import com.example.zyh.sxymiaocai.ui.huanxin.entity.TypeFilterEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest extends ServerTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Replaced by every open(), so the helpers act on the most recently opened screen.
     */
    private QuestionActivity activity;

    private void open(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private UpFileAdapter files() {
        return (UpFileAdapter) ((ListView) activity.findViewById(R.id.lv_upfile)).getAdapter();
    }

    private File file(String name, int size) throws Exception {
        File f = new File(folder.getRoot(), name);
        // setLength gives a file of exactly size bytes, for example 600 * 1024 = 614400 for the
        // image that must exceed the 500K limit.
        new RandomAccessFile(f, "rw").setLength(size);
        return f;
    }

    private void attach(File f) {
        activity.onActivityResult(QuestionActivity.REQUEST_PICK_FILE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private void waitUploaded(final int count) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A row counts as uploaded once its fileId is no longer -1. Only the last of count
                // rows is checked, so count must be at least 1, and earlier uploads should already
                // have been waited for.
                return files().getCount() == count && files().getItem(count - 1).getFileId() != -1;
            }
        });
    }

    private void fill(String title) {
        // The type bean gets only its id, 2. The list goes in as a Serializable extra under
        // selectType.
        TypeFilterEntity.DataBean.ChildTypesBean type = new TypeFilterEntity.DataBean.ChildTypesBean();
        type.setId(2);
        ArrayList<TypeFilterEntity.DataBean.ChildTypesBean> types = new ArrayList<>();
        types.add(type);
        activity.onActivityResult(QuestionActivity.REQUEST_SELECT_TYPE, Activity.RESULT_OK, new Intent().putExtra("selectType", types));
        ((EditText) activity.findViewById(R.id.edt_title_zixun)).setText(title);
        ((EditText) activity.findViewById(R.id.edt_content_zixun)).setText("描述");
    }

    private JSONObject question(int index) {
        // Index 0 is the question present before the tests submit; fieldChecksSendNothing shows
        // the list starts with one entry, so new questions land at index 1.
        return server.data("question").getJSONArray("questions").getJSONObject(index);
    }

    private void submitAndWait() throws Exception {
        activity.findViewById(R.id.bt_zixun_submit).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The submit button being enabled again is taken as the end of the request.
                return activity.findViewById(R.id.bt_zixun_submit).isEnabled();
            }
        });
    }

    @Test
    public void submitWithTypeAndAttachmentsOpensFindTeacher() throws Exception {
        login("1001");
        final QuestionTypeActivity types = Robolectric.buildActivity(QuestionTypeActivity.class).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Four children in the type container show that the types have loaded. The click
                // below takes child 1 of row 1, which ends up stored as qsTypeId 2.
                return ((ViewGroup) types.findViewById(R.id.ll_types_question)).getChildCount() == 4;
            }
        });
        ((ViewGroup) ((ViewGroup) types.findViewById(R.id.ll_types_question)).getChildAt(1)).getChildAt(1).performClick();
        types.findViewById(R.id.bt_ok_question_type).performClick();
        open(new Intent());
        activity.onActivityResult(QuestionActivity.REQUEST_SELECT_TYPE, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        ((EditText) activity.findViewById(R.id.edt_title_zixun)).setText("增值税申报问");
        ((EditText) activity.findViewById(R.id.edt_content_zixun)).setText("小规模怎么报");
        attach(file("票.png", 100 * 1024));
        waitUploaded(1);
        attach(file("合同.pdf", 2048));
        waitUploaded(2);
        // Two attachments out of the limit of five leave 5 - 2 = 3 more, as the counter text
        // reads.
        assertEquals("(共2个附件，还可上传3个附件)", text(R.id.upNumber));
        submitAndWait();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindTeacherActivity.class.getName(), next.getComponent().getClassName());
        // qid 2 follows the existing question 1, and the two uploads are stored as fileIds [2,3]
        // in the order they were attached.
        assertEquals(2, next.getIntExtra("qid", 0));
        assertTrue(activity.isFinishing());
        JSONObject stored = question(1);
        assertEquals("增值税申报问", stored.getString("questionTitle"));
        assertEquals(2, stored.getIntValue("qsTypeId"));
        assertEquals("[2,3]", stored.getString("fileIds"));
    }

    @Test
    public void fieldChecksSendNothing() throws Exception {
        login("1001");
        open(new Intent());
        String[] titles = {"", "", "abcd"};
        String[] toasts = {"问题类型不可为空", "标题不可为空", "请输入5~20个字符的标题"};
        // Each pass fills one more field: i = 0 submits with no type, i = 1 sets the type but
        // leaves the title empty, and i = 2 gives the 4-character abcd, one short of the 5 to 20
        // allowed. The toasts therefore show the order of the checks.
        for (int i = 0; i < titles.length; i++) {
            if (i > 0) {
                fill(titles[i]);
            }
            activity.findViewById(R.id.bt_zixun_submit).performClick();
            settle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Still only the existing question, so none of the three refused submits reached the
        // server.
        assertEquals(1, server.data("question").getJSONArray("questions").size());
    }

    @Test
    public void refusesLargeImageOtherTypesAndSixthFile() throws Exception {
        login("1001");
        open(new Intent());
        // 600K is over the 500K image limit, and a .txt file is not an allowed type. Neither
        // refused file takes a row, since waitUploaded(i) expects exactly i rows, so five .doc
        // files still fit.
        attach(file("big.jpg", 600 * 1024));
        assertEquals("亲,最多只能上传500K的图片哦~", ShadowToast.getTextOfLatestToast());
        attach(file("note.txt", 10));
        assertEquals("亲,只能上传图片、word文档、pdf文件哦~", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i <= 5; i++) {
            attach(file(i + ".doc", 100));
            waitUploaded(i);
        }
        activity.findViewById(R.id.add_upfile).performClick();
        assertEquals("亲，最多可上传5个附件哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsFileIdsOfUploadedFilesOnly() throws Exception {
        login("1001");
        open(new Intent());
        fill("一二三四五");
        attach(file("a.png", 10));
        waitUploaded(1);
        // gone.png is never created, so its upload fails. The row stays with getUpLoaded -1, and
        // its id must be left out of fileIds.
        attach(new File(folder.getRoot(), "gone.png"));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return files().getItem(1).getUpLoaded() == -1;
            }
        });
        attach(file("c.pdf", 10));
        waitUploaded(3);
        submitAndWait();
        assertEquals("[" + files().getItem(0).getFileId() + "," + files().getItem(2).getFileId() + "]", question(1).getString("fileIds"));
    }

    @Test
    public void servicePlanShowsSuccessAndLowBalanceShowsErrorDialog() throws Exception {
        login("1001");
        // serviceId 5 is stored as spId on the question; afterwards the balance of user 1001 reads
        // 100.
        open(new Intent().putExtra("serviceId", 5));
        fill("一二三四五");
        submitAndWait();
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.tv_iknow).performClick();
        assertEquals(MyZiXunActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, question(1).getIntValue("spId"));
        assertEquals(100, server.data("question").getJSONObject("balances").getIntValue("1001"));

        // User 1002, without a service plan, gets the low-balance dialog, and its confirm button
        // opens RechargeActivity. The question count stays at 2, so nothing was stored for this
        // submit.
        login("1002");
        open(new Intent());
        fill("一二三四五");
        submitAndWait();
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("余额不足，请先充值", ((TextView) error.findViewById(R.id.notice)).getText().toString());
        error.findViewById(R.id.confirm).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, server.data("question").getJSONArray("questions").size());
    }

    @Test
    public void existingQuestionLoadsOpensAttachmentAndCloses() throws Exception {
        login("1001");
        // Status 3 hides the close button. Status 2 hides submit and instead loads the stored
        // title, content, one attachment and the tag row.
        open(new Intent().putExtra("qid", 1).putExtra("status", 3));
        assertEquals(View.GONE, activity.findViewById(R.id.cancle_q).getVisibility());
        open(new Intent().putExtra("qid", 1).putExtra("status", 2));
        assertEquals(View.GONE, activity.findViewById(R.id.bt_zixun_submit).getVisibility());
        waitUploaded(1);
        assertEquals("增值税怎么申报", text(R.id.edt_title_zixun));
        assertEquals("小规模纳税人每季度如何申报？", text(R.id.edt_content_zixun));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabflowlayout).getVisibility());

        shadowOf((ListView) activity.findViewById(R.id.lv_upfile)).performItemClick(0);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The attachment is first written to a local file, and the view intent points at that
        // file, whose bytes are checked.
        assertEquals("%PDF-1.4\n", new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), "UTF-8"));

        activity.findViewById(R.id.cancle_q).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // Closing sets the stored question's status to 3 and finishes the screen.
        assertEquals(3, question(0).getIntValue("status"));
    }
}
