/*
 * Lets the user write and submit a paid question with a title, a description, a question type and
 * up to five file attachments, or reopen one loaded by id. initDatas reads the extras, picks which
 * buttons to show and calls loadQuestion to fill the form. Picking a type or a file returns
 * through onActivityResult. Each picked file is checked, shown in the list and uploaded at once,
 * so the server id is ready at submit time. submitQuestion checks the form and posts it, and
 * SubmitQuestionCallback decides where the user goes next.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.util.DownloadUtil;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYApplication;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.ui.dialog.ReLoginDialog;
import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;
import com.example.zyh.sxymiaocai.ui.huanxin.adapter.UpFileAdapter;
import com.example.zyh.sxymiaocai.ui.huanxin.balance.ErrorDialog;
import com.example.zyh.sxymiaocai.ui.huanxin.entity.QuestionDetailResult;
import com.example.zyh.sxymiaocai.ui.huanxin.entity.SubmitQuestionResult;
import com.example.zyh.sxymiaocai.ui.huanxin.entity.TypeFilterEntity;
import com.example.zyh.sxymiaocai.ui.huanxin.entity.UpFileEntity;
import com.example.zyh.sxymiaocai.ui.huanxin.entity.UploadResult;
import com.example.zyh.sxymiaocai.ui.views.MeasureListView;
import com.example.zyh.sxymiaocai.ui.views.MyEditText;
import com.example.zyh.sxymiaocai.utils.FileOpener;
import com.example.zyh.sxymiaocai.utils.UriUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * <p>
 * 提问activity
 */
public class QuestionActivity extends SXYBaseActivity implements View.OnClickListener {

    //问题点击跳转标识
    public static final int REQUEST_SELECT_TYPE = 111;

    //文件选择器跳转标识
    public static final int REQUEST_PICK_FILE = 222;

    /**
     * Holds the cancel and start-new buttons and is shown instead of the submit button when the
     * incoming status is 2 or 3.
     */
    private LinearLayout cancelStartNewLayout;
    /**
     * 取消问题
     */
    private TextView cancelButton;

    /**
     * 重新发起问题
     */

    private TextView startNewButton;
    private ImageView backImage;
    private TextView titleText;
    private TextView tipText;
    private ImageView arrowImage;
    private EditText titleEdit;
    private MyEditText contentEdit;
    private TextView textNumView;
    private ImageView addFileImage;
    private MeasureListView fileListView;
    private Button submitButton;
    private TextView upNumberText;
    private TagFlowLayout tagFlowLayout;
    //提交问题请求提示对话框
    private ProgressDialog submitDialog;

    //提交成功提示对话框
    private Dialog successDialog;
    //已上传的附件
    private ArrayList<UpFileEntity> upFiles;
    private UpFileAdapter fileAdapter;
    //服务方计划id
    private int serviceId;
    /**
     * The picked question types, and the same list handed to tagAdapter below. It is changed in
     * place with clear, add and remove, never replaced, so the adapter keeps rendering it. Only
     * the first entry is sent on submit.
     */
    private List<TypeFilterEntity.DataBean.ChildTypesBean> selectedTypes = new ArrayList<>();
    /**
     * Renders each picked type as a tag with a delete icon. Deleting one removes it from
     * selectedTypes and shows the tip text again once the list is empty.
     */
    private TagAdapter tagAdapter = new TagAdapter<TypeFilterEntity.DataBean.ChildTypesBean>(selectedTypes) {

        @Override
        public View getView(FlowLayout parent, final int position, TypeFilterEntity.DataBean.ChildTypesBean t) {
            // Built fresh for each tag from view_type_mytv, which holds the type name and the
            // delete icon.
            View view = activity.getLayoutInflater().inflate(R.layout.view_type_mytv, parent, false);
            TextView tv = (TextView) view.findViewById(R.id.typename);
            ImageView del = (ImageView) view.findViewById(R.id.del);
            tv.setText(t.getTypeName());
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this tag view was made. notifyDataChanged
                    // below redraws the tags, so the remaining ones get new positions.
                    selectedTypes.remove(position);
                    // INVISIBLE, not GONE, keeps the flow layout's space while the tip text is
                    // shown.
                    if (selectedTypes.size() == 0) {
                        tipText.setVisibility(View.VISIBLE);
                        tagFlowLayout.setVisibility(View.INVISIBLE);
                    } else {
                        tipText.setVisibility(View.GONE);
                        tagFlowLayout.setVisibility(View.VISIBLE);
                    }
                    tagAdapter.notifyDataChanged();
                }
            });
            return view;
        }
    };
    /**
     * -1 means a new question. Otherwise it comes from the "qid" extra, and a successful submit
     * overwrites it with the id the server returns.
     */
    private int questionId = -1;
    /**
     * The "status" extra, -1 when absent. Only 2 and 3 change the button layout in initDatas.
     */
    private int status;


    /**
     * Binds the views, sets up click handling and builds the success dialog once so that every
     * submit reuses it.
     */
    @Override
    public void initViews() {
        backImage = (ImageView) findViewById(R.id.imgv_back_title_layout);
        titleText = (TextView) findViewById(R.id.tv_name_title_layout);
        tipText = (TextView) findViewById(R.id.tv_tishi);
        arrowImage = (ImageView) findViewById(R.id.jiantou_imgv_zixun);
        titleEdit = (EditText) findViewById(R.id.edt_title_zixun);
        contentEdit = (MyEditText) findViewById(R.id.edt_content_zixun);
        textNumView = (TextView) findViewById(R.id.tv_textnum_zixun);
        addFileImage = (ImageView) findViewById(R.id.add_upfile);
        fileListView = (MeasureListView) findViewById(R.id.lv_upfile);
        submitButton = (Button) findViewById(R.id.bt_zixun_submit);
        upNumberText = (TextView) findViewById(R.id.upNumber);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tabflowlayout);
        cancelButton = (TextView) findViewById(R.id.cancle_q);
        startNewButton = (TextView) findViewById(R.id.start_new_q);
        cancelStartNewLayout = (LinearLayout) findViewById(R.id.layout_cancle_startnew);
        //设置标题
        titleText.setText("我要咨询");
        //设置点击事件
        backImage.setOnClickListener(this);
        arrowImage.setOnClickListener(this);
        addFileImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        tipText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        startNewButton.setOnClickListener(this);
        // Keeps the counter under the description up to date after each edit.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count uses the trimmed text and is capped for display. For example, 620
                // characters show as "500/500" and leading or trailing spaces are not counted.
                int length = contentEdit.getText().toString().trim().length();
                if (length > 500) {
                    length = 500;
                }
                textNumView.setText(length + "/500");
            }
        });
        //提交成功提示对话框
        successDialog = new Dialog(activity, R.style.dialog);
        // The dialog cannot be cancelled by a tap outside or by Back. Its tv_iknow button, handled
        // in onClick, is the only way out.
        successDialog.setContentView(R.layout.dialog_submit_success);
        TextView okConfirmTextView = (TextView) successDialog.findViewById(R.id.tv_iknow);
        okConfirmTextView.setOnClickListener(this);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setCancelable(false);
    }

    /**
     * Runs after initViews, since it sets text and visibility on views bound there.
     */
    @Override
    public void initDatas() {
        super.initDatas();
        Intent intent = getIntent();
        // serviceId stays -1 unless the caller passes one. That value later decides whether spId
        // is sent and which screen follows a successful submit.
        serviceId = intent.getIntExtra("serviceId", -1);
        questionId = intent.getIntExtra("qid", -1);
        status = intent.getIntExtra("status",-1);
        double price = intent.getDoubleExtra("serverPrice", -1);
        // The price is shown as a double, so 30 shows as "30.0", and a missing extra shows as
        // -1.0.
        submitButton.setText("提交(" + price + "元/次)");

        //根据问题状态显示取消/重新发起按钮或提交按钮
        if (status == 3) {
            // Status 3 shows only the start-new button, with cancel hidden.
            cancelButton.setVisibility(View.GONE);
            cancelStartNewLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        }else if (status==2){
                // Status 2 shows both cancel and start-new.
                cancelButton.setVisibility(View.VISIBLE);
                cancelStartNewLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
        } else {
            // Any other status, including the default -1, shows only the submit button.
            cancelStartNewLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }


        //初始化上传文件列表
        upFiles = new ArrayList<UpFileEntity>();
        // upFiles is the list behind the adapter and the source for the attachment count, the
        // duplicate check and the fileIds sent on submit.
        fileAdapter = new UpFileAdapter(activity, upFiles);
        fileListView.setAdapter(fileAdapter);
        //设置取消文件绑定的点击事件
        fileAdapter.setOnFileItemRemoveListener(new UpFileAdapter.OnFileItemRemoveListener() {
            @Override
            public void onFileItemRemoved(int position) {
                // The list is changed first, then handed back to the adapter and the counter
                // refreshed, so one more attachment can be added.
                upFiles.remove(position);
                fileAdapter.setDatas(upFiles);
                upDateNotices();
            }
        });

        //设置附件点击查看
        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening works from the entity alone: a local path opens the file, anything else
                // starts a download.
                final UpFileEntity upFile = upFiles.get(position);
                openOrDownload(upFile);
            }
        });
        //瀑布流
        tagFlowLayout.setAdapter(tagAdapter);
        // Shows the empty-state text before the network call in loadQuestion can add attachments.
        upDateNotices();
        //加载问题
        loadQuestion();
    }

    /**
     * 打开附件
     *
     * @param upFileEntity 附件信息
     */
    private void openAttachment(UpFileEntity upFileEntity){
        // Opens the file at the entity's local path. Callers make sure that path is set first.
        FileOpener fileOpener=new FileOpener();
        String path= upFileEntity.getFilepath();
        File file= new File(path);
        fileOpener.openFile(activity,file);
    }

    /**
     * 打开或下载附件
     *
     * @param upFile 附件信息
     */
    private void openOrDownload(final UpFileEntity upFile) {
        String filePath = upFile.getFilepath();
        // A null or empty path marks a server attachment that has not been downloaded yet.
        // loadQuestion creates these without a local path.
        if (filePath!=null&&!"".equals(filePath)){
            openAttachment(upFile);
        }else{
            // setMax(100) makes the bar a percentage, matching the progress values passed to
            // onDownloading.
            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMax(100);
            progressDialog.setMessage("文件加载中...");
            progressDialog.show();
            String url=upFile.getUrl();
            // The file is saved under the app's root path in a "fujian/" folder. Each callback
            // posts its dialog update through runOnUiThread.
            DownloadUtil.get().download(url, SXYApplication.rootPath+"fujian/", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(100);
                            progressDialog.cancel();
                        }
                    });
                    // Saving the downloaded path on the entity means the next click on the same
                    // row opens the file without downloading it again.
                    upFile.setFilepath(s);
                    //下载成功，文件本地地址已填充，无需再次下载
                    openAttachment(upFile);
                }

                @Override
                public void onDownloading(final int progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(progress);
                        }
                    });
                }

                @Override
                public void onDownloadFailed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.cancel();
                            Toast.makeText(activity, "文件下载失败!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * 加载问题
     */
    private void loadQuestion() {
        // Only runs when a question id came in through the "qid" extra. A new question skips the
        // request.
        if (questionId != -1) {
            RequestParams2 params = new RequestParams2();
            params.addParam("questionId", questionId);
            HttpRequest request = new HttpRequest(true, ApiUrls.QUESTION_DETAIL, params, new NetCallback<QuestionDetailResult>() {
                @Override
                public void onSuccess(QuestionDetailResult result) {
                    // Nothing changes unless result is the string "true" and data is present.
                    // onError and onFinish do nothing, so a failed load leaves the form empty.
                    if ("true".equals(result.getResult())) {
                        QuestionDetailResult.QuestionDetail data = result.getData();
                        if (data != null) {
                            titleEdit.setText(data.getQuestionTitle());
                            contentEdit.setText(data.getQcontent());
                            // The detail gives one type id and name. They are wrapped into a type
                            // entity so the tag flow shows them the same way as a type picked from
                            // QuestionTypeActivity.
                            TypeFilterEntity.DataBean.ChildTypesBean type = new TypeFilterEntity.DataBean.ChildTypesBean();
                            type.setId(data.getQsTypeId());
                            type.setTypeName(data.getQsTypeName());
                            tipText.setVisibility(View.GONE);
                            tagFlowLayout.setVisibility(View.VISIBLE);
                            // The whole selection is replaced with this one type.
                            selectedTypes.clear();
                            selectedTypes.add(type);
                            tagAdapter.notifyDataChanged();
                            List<QuestionDetailResult.QuestionDetail.AttachmentVo> attachments = data.getAttachmentVos();
                            if (attachments != null && attachments.size() > 0) {
                                for (QuestionDetailResult.QuestionDetail.AttachmentVo temp : attachments) {
                                    // No local path is set here. The entity keeps the server URL
                                    // and file id, so opening it downloads it first and a resubmit
                                    // sends its existing id.
                                    UpFileEntity entity = new UpFileEntity();
                                    entity.setUrl(temp.getFileUrl());
                                    entity.setFileId(temp.getId());
                                    entity.setFilename(temp.getFileName());
                                    entity.setFileLength(temp.getFileSize());
                                    // 100 marks the attachment as fully uploaded in the list,
                                    // since it already exists on the server.
                                    entity.setUpLoaded(100);
                                    upFiles.add(entity);
                                    fileAdapter.setDatas(upFiles);
                                }
                                upDateNotices();
                            }
                        }
                    }
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFinish() {

                }
            });
            request.doNet();
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the title bar, the form, the cancel and start-new buttons, and the
        // success dialog's button.
        switch (v.getId()) {
            case R.id.imgv_back_title_layout:
                killSelf();
                break;

            case R.id.jiantou_imgv_zixun:
            case R.id.tv_tishi://选择问题类型
                // The serviceId is passed on to the type picker, and the result comes back under
                // REQUEST_SELECT_TYPE.
                Intent intent = new Intent(activity, QuestionTypeActivity.class);
                intent.putExtra("serviceId", serviceId);
                startActivityForResult(intent, REQUEST_SELECT_TYPE);
                break;
            case R.id.add_upfile:
                // Enforces the five-file limit before opening the picker. With five files listed
                // the toast shows and no picker opens. upDateNotices computes the remaining count
                // from the same limit.
                if (upFiles == null || upFiles.size() >= 5) {
                    Toast.makeText(activity, "亲，最多可上传5个附件哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getContentIntent.setType("*/*");//选择任意文件类型
                getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(getContentIntent, REQUEST_PICK_FILE);
                break;
            case R.id.bt_zixun_submit://提交问题
                submitQuestion();
                break;

            case R.id.tv_iknow://返回咨询服务包列表查看列表问题
                // Sends the user to the consultation list, then closes the dialog and this screen.
                startActvity(MyZiXunActivity.class, null);
                successDialog.cancel();
                killSelf();
                break;
            case R.id.cancle_q:
                // Sends the current id as text, for example 42 as "42".
                closeQuestion(questionId+"");
                break;
            case R.id.start_new_q:
                // Start-new runs the same checks and request as submit.
                submitQuestion();
                break;
        }
    }

    /**
     * 终止问题
     */
    private void closeQuestion(String questionId){

        // The screen closes only when the server answers "true". Any other answer leaves it open
        // with no message.
        RequestParams2 params = new RequestParams2();
        params.addParam("questionId",questionId);
        HttpRequest request = new HttpRequest(true, ApiUrls.CLOSE_QUESTION, params, new NetCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse result) {
                if("true".equals(result.getResult())){
                    killSelf();
                }

            }

            @Override
            public void onError() {
                // A network failure shows a toast and leaves the screen open.
                Toast.makeText(activity,"网络错误!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
        request.doNet();
    }

    /**
     * 提交问题
     */
    private void submitQuestion() {
        // Title and description are trimmed before the checks, so text made only of spaces counts
        // as empty.
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // The checks run in order and stop at the first failure: type, empty title, title length,
        // then empty description.
        if (selectedTypes == null || selectedTypes.size() == 0) {
            Toast.makeText(activity, "问题类型不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(title)) {
            Toast.makeText(activity, "标题不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed title must be 5 to 20 characters, so "abcd" (4) is rejected and a
        // 20-character title passes.
        if (title.length() < 5 || title.length() > 20) {
            Toast.makeText(activity, "请输入5~20个字符的标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(content)) {
            Toast.makeText(activity, "问题描述不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //设置请求参数
        RequestParams2 params = new RequestParams2();
        // The user id is read from stored preferences under "uid". The same key is used for
        // uploads.
        params.addParam("userId", preferences.getData("uid"));
        params.addParam("title", title);
        params.addParam("content", content);
        // Only the first picked type is sent, even if several came back from the picker.
        params.addParam("qesTypeId", selectedTypes.get(0).getId());

        // Turns the server ids of the listed attachments into one comma-separated value.
        if (upFiles != null && upFiles.size() > 0) {
            StringBuilder buffer = new StringBuilder();
            for (UpFileEntity temp : upFiles) {
                int id = temp.getFileId();
                // An entry whose id is -1 (upload failed or still running) is left out; the
                // entries after it are sent.
                if (id == -1) continue;
                buffer.append(id + ",");
            }
            if (buffer.length() > 0) {
                // The trailing comma is dropped, so ids 12 and 15 are sent as "12,15". If no
                // entry has an id, fileIds is not sent at all.
                params.addParam("fileIds", buffer.substring(0, buffer.length() - 1));
            }
        }

        // spId is sent only when the screen was opened with a serviceId.
        if (serviceId != -1) {//说明是服务包跳转过来的
            params.addParam("spId", serviceId);
        }
        // A new blocking dialog is made for each submit. SubmitQuestionCallback.onFinish dismisses
        // it.
        submitDialog = new ProgressDialog(activity);
        submitDialog.setMessage("正在提交问题...");
        submitDialog.setCancelable(false);
        submitDialog.setCanceledOnTouchOutside(false);
        submitDialog.show();
        // The request starts before the button is disabled. The callback's onFinish enables it
        // again.
        HttpRequest request = new HttpRequest(true, ApiUrls.SUBMIT_QUESTION, params, new SubmitQuestionCallback());
        request.doNet();
        submitButton.setEnabled(false);
        submitButton.setClickable(false);
    }

    /**
     * 显示文件数量
     */
    public void upDateNotices() {
        // With no files it shows a fixed string resource. Otherwise, for example with 2 files, it
        // reads "共2个附件，还可上传3个附件".
        if (upFiles == null || upFiles.size() == 0) {
            upNumberText.setText(R.string.num_fujian_wenti);
        } else {
            upNumberText.setText("(共" + upFiles.size() + "个附件，还可上传" + (5 - upFiles.size()) + "个附件)");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // This check comes before the result code, so a picker that returns no intent changes
        // nothing.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_TYPE://问题类型选择界面回来，获取选择的问题类型，回显
                    // The type picker returns its selection as a serializable list under
                    // "selectType".
                    List<TypeFilterEntity.DataBean.ChildTypesBean> types = (List<TypeFilterEntity.DataBean.ChildTypesBean>) data.getSerializableExtra("selectType");
                    // A null list leaves the current selection as it was. An empty list clears it
                    // and shows the tip text again.
                    if (types == null) return;
                    if (types.size() <= 0) {
                        tipText.setVisibility(View.VISIBLE);
                        tagFlowLayout.setVisibility(View.INVISIBLE);
                    } else {
                        tipText.setVisibility(View.GONE);
                        tagFlowLayout.setVisibility(View.VISIBLE);
                    }
                    // The list is cleared and refilled rather than replaced, because tagAdapter
                    // renders this same object.
                    selectedTypes.clear();
                    selectedTypes.addAll(types);
                    tagAdapter.notifyDataChanged();
                    break;
                case REQUEST_PICK_FILE://选择文件回来，加入文件列表
                    if (data != null) {
                        // The picked file comes back as the intent's data Uri.
                        Uri uri = data.getData();
                        if (uri != null) {
                            String filepath;
                            // A content Uri is turned into a file path by UriUtils. Any other
                            // scheme, such as file, uses the Uri's path directly.
                            if ("content".equalsIgnoreCase(uri.getScheme())) {//content类型的Uri，解析真实路径
                                filepath = UriUtils.getRealPathFromUri(activity, uri);
                            } else {//直接取Uri中的路径
                                filepath = uri.getPath();
                            }
                            if (filepath == null || "".equals(filepath)) {
                                Toast.makeText(activity, "文件解析失败！", Toast.LENGTH_SHORT).show();
                                return;
                            } else {//判断文件是否已经添加过
                                // Duplicates are found by comparing local paths. Attachments
                                // loaded from the server have no path, so they never match.
                                boolean hasSimilar = false;
                                for (UpFileEntity temp : upFiles) {
                                    if (filepath.equals(temp.getFilepath())) {
                                        hasSimilar = true;
                                        break;
                                    }
                                }
                                if (hasSimilar) {
                                    Toast.makeText(activity, "亲，您已上传过当前文件了哦", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            // The entity works out its own type and length from the path. Those
                            // decide below whether the file is uploaded.
                            final UpFileEntity upFile = new UpFileEntity(filepath);
                            //检查文件类型和文件长度，若符合则异步上传文件
                            long length = upFile.getFileLength();
                            // canUp gathers the type and size checks. A rejected file shows a
                            // toast and is neither uploaded nor listed.
                            boolean canUp = true;
                            switch (upFile.getFiletype()) {
                                case IMAGE:
                                    // Images may be up to 500 × 1024 = 512000 bytes, so a 600 KB
                                    // picture is rejected.
                                    if (length > (500 * 1024)) {
                                        Toast.makeText(activity, "亲,最多只能上传500K的图片哦~", Toast.LENGTH_SHORT).show();
                                        canUp = false;
                                    }
                                    break;
                                case WORD:
                                    // Word files may be up to 5 × 1024 × 1024 = 5242880 bytes. The
                                    // PDF case below uses the same limit.
                                    if (length > (5 * 1024 * 1024)) {
                                        Toast.makeText(activity, "亲,最多只能上传5M的word文档哦~", Toast.LENGTH_SHORT).show();
                                        canUp = false;
                                    }
                                    break;
                                case PDF:
                                    if (length > (5 * 1024 * 1024)) {
                                        Toast.makeText(activity, "亲,最多只能上传5M的pdf文件哦~", Toast.LENGTH_SHORT).show();
                                        canUp = false;
                                    }
                                    break;
                                // Any type other than image, Word or PDF is refused.
                                default:
                                    Toast.makeText(activity, "亲,只能上传图片、word文档、pdf文件哦~", Toast.LENGTH_SHORT).show();
                                    canUp = false;
                                    break;
                            }
                            if (canUp) {//文件可以上传，异步上传文件
                                //上传文件
                                RequestParams params = new RequestParams(ApiUrls.UPLOAD_FILE);
                                params.setMultipart(true);
                                // The entity's stored path is uploaded, which is the same path
                                // that passed the size check.
                                params.addBodyParameter("upfile", new File(upFile.getFilepath()));
                                params.addBodyParameter("userId", preferences.getData("uid"));
                                params.addBodyParameter("type", "0");
                                final ProgressDialog progressDialog = new ProgressDialog(activity);
                                progressDialog.setMessage("文件加载中...");
                                progressDialog.setCancelable(false);
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.show();
                                // The callbacks update the entity's upload state and refresh the
                                // list. Only a response with code 200 gives the entity its server
                                // file id.
                                x.http().post(params, new Callback.ProgressCallback<String>() {
                                    @Override
                                    public void onWaiting() {

                                    }

                                    @Override
                                    public void onStarted() {
                                        // The progress is reset to 0 when the transfer starts, so
                                        // the row shows a fresh bar.
                                        upFile.setUpLoaded(0);
                                        fileAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onLoading(long total, long current, boolean isDownloading) {
                                        // Percent done in whole numbers: 500 of 2000 bytes sends
                                        // gives 500 × 100 / 2000 = 25. The entity's length is also
                                        // set to the total reported by the transfer.
                                        upFile.setUpLoaded((int) (current * 100 / total));
                                        upFile.setFileLength(total);
                                        fileAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        // The response body is parsed with fastjson. On code 200
                                        // only the id is stored and the progress is left as the
                                        // transfer left it.
                                        UploadResult upresult = JSON.parseObject(result, UploadResult.class);
                                        if (upresult.getCode() == 200) {
                                            upFile.setFileId(upresult.getData().getId());
                                        } else {
                                            Toast.makeText(activity, "上传失败,请检查您的网络,建议在WIFI环境下上传", Toast.LENGTH_SHORT).show();
                                            // -1 marks the row as failed, both for an error code
                                            // from the server and for onError below.
                                            upFile.setUpLoaded(-1);
                                            fileAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        upFile.setUpLoaded(-1);
                                        fileAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onCancelled(Callback.CancelledException cex) {

                                    }

                                    @Override
                                    public void onFinished() {
                                        // Called whether the upload worked or not, so the blocking
                                        // dialog always closes.
                                        progressDialog.cancel();
                                    }
                                });
                                // The entity is listed as soon as the upload starts, not when it
                                // ends, so the count and the five-file limit include uploads still
                                // in progress.
                                upFiles.add(upFile);
                                fileAdapter.setDatas(upFiles);
                                upDateNotices();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the submit response: an expired login, a successful submit, or an error code from
     * the server.
     */
    class SubmitQuestionCallback extends NetCallback<SubmitQuestionResult> {

        @Override
        public void onSuccess(SubmitQuestionResult result) {
            // Matches the server's exact message for an invalid or expired token and shows the
            // re-login dialog instead of a result.
            if ("token无效或已过期".equals(result.getMessage())) {
                //弹登录框
                ReLoginDialog.popDialog(activity);
            } else {
                // Success means result equals the string "true".
                if ("true".equals(result.getResult())) {//提问成功
                    SubmitQuestionResult.SubmitQuestionData data = result.getData();
                    if (data != null) {
                        // The new id is kept only when data is present. Otherwise questionId keeps
                        // its old value, which may be -1.
                        questionId = data.getQId();
                    }
                    // Questions from a service plan end on the success dialog. Plain questions go
                    // on to choosing a teacher.
                    if (serviceId != -1) {//若是从服务包跳转过来的，显示提交成功对话框
                        successDialog.show();
                    } else {//若是正常提问，跳转去筛选老师
                        // The teacher screen gets the new question id under "qid", and this screen
                        // closes.
                        Intent intent = new Intent(activity, FindTeacherActivity.class);
                        intent.putExtra("qid", questionId);
                        QuestionActivity.this.startActivity(intent);
                        killSelf();
                    }
                } else {
                    // Code -1 shows the server's message in an error dialog, code 0 shows a toast,
                    // and code 1 is only logged. Each failure then logs the message.
                    if (result.getCode()==-1){
                        new ErrorDialog(activity,result.getMessage()).show();
                    }else if (result.getCode()==0){
                        Toast.makeText(activity,"请求服务器失败!",Toast.LENGTH_SHORT).show();
                    }else if (result.getCode()==1){
                        System.out.println("请求服务器成功--------------");
                    }
                    System.out.println("SubmitQuestionListener.onSuccess--------" + result.getMessage());
                }
            }
        }

        @Override
        public void onError() {
            // A network failure shows a toast. The form stays filled in so the user can try again.
            Toast.makeText(activity, R.string.netErr, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {
            // Enables the button again and closes the dialog that submitQuestion opened.
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
            submitDialog.dismiss();
        }


    }

    /**
     * Gives SXYBaseActivity the layout resource for this screen.
     */
    @Override
    public int setRootView() {
        return R.layout.activity_question;
    }


}
