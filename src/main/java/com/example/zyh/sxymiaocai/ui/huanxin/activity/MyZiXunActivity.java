/*
 * Lists the user's questions with a status suffix and opens one on tap. initDatas sends the stored
 * uid as userId and, on a "true" reply, replaces questions and rebuilds the rows from it; the
 * click handler reads questions by position, so rows and list must stay in the same order.
 * onRestart reloads, so coming back from a question refreshes the list.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.TitleBarActivity;
import com.example.zyh.sxymiaocai.ui.dialog.ReLoginDialog;
import com.example.zyh.sxymiaocai.ui.huanxin.entity.MyQuestionListResult;
import com.example.zyh.sxymiaocai.ui.huanxin.entity.QuestionDetailResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的咨询：点击打开问题
 */
public class MyZiXunActivity extends TitleBarActivity {

    private ListView listView;
    private TextView emptyText;
    /**
     * Replaced, not edited, by each load, and rows are built from it one per item in order.
     */
    private List<QuestionDetailResult.QuestionDetail> questions = new ArrayList<>();

    public MyZiXunActivity() {
        super("我的咨询");
    }

    @Override
    public int setRootView() {
        return R.layout.activity_my_zixun;
    }

    @Override
    public void initViews() {
        super.initViews();
        listView = (ListView) findViewById(R.id.lv_my_zixun);
        emptyText = (TextView) findViewById(R.id.tv_empty_zixun);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, QuestionActivity.class);
                // position indexes questions directly, which holds because each row came from the
                // question at the same index.
                intent.putExtra("qid", questions.get(position).getId());
                intent.putExtra("status", questions.get(position).getStatus());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initDatas() {
        RequestParams2 params = new RequestParams2();
        // preferences comes from the parent class; the key sent here is userId.
        params.addParam("userId", preferences.getData("uid"));
        new HttpRequest(true, ApiUrls.MY_QUESTION_LIST, params, new NetCallback<MyQuestionListResult>() {
            @Override
            public void onSuccess(MyQuestionListResult result) {
                if ("token无效或已过期".equals(result.getMessage())) {
                    ReLoginDialog.popDialog(activity);
                } else if ("true".equals(result.getResult())) {
                    questions = result.getData();
                    List<String> rows = new ArrayList<>();
                    for (QuestionDetailResult.QuestionDetail question : questions) {
                        // Status 3 shows "（已关闭）"; any other value, e.g. 1, shows "（进行中）".
                        rows.add(question.getQuestionTitle() + (question.getStatus() == 3 ? "（已关闭）" : "（进行中）"));
                    }
                    listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
                    // The empty text appears only for a reply with zero questions; error and
                    // expired-token replies leave it unchanged.
                    emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError() {
                // A network error only shows a toast; the rows already shown stay.
                Toast.makeText(activity, R.string.netErr, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        }).doNet();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return, so a question whose status changed shows its new suffix.
        initDatas();
    }
}
