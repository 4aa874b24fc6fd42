/*
 * Loads one record by id and shows two of its fields. The id is read from the launch data under
 * idKey and sent as "id" to url. When "result" is "true", the nameKey and infoKey fields of the
 * response's "data" object fill the name and info views. The public constructor fixes these keys
 * for teachers, and the protected one lets a subclass reuse the same flow with another title,
 * endpoint and field names.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.TitleBarActivity;

/**
 * 老师详情：只拿到 teacher_id，名字和简介从服务器取
 */
public class TeacherDetailActivity extends TitleBarActivity {

    /**
     * Set once in the constructor and read only in initDatas.
     */
    private String idKey, url, nameKey, infoKey;

    public TeacherDetailActivity() {
        this("老师详情", "teacher_id", ApiUrls.TEACHER_DETAIL, "teacherName", "career");
    }

    protected TeacherDetailActivity(String title, String idKey, String url, String nameKey, String infoKey) {
        super(title);
        this.idKey = idKey;
        this.url = url;
        this.nameKey = nameKey;
        this.infoKey = infoKey;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_focus_detail;
    }

    @Override
    public void initDatas() {
        RequestParams2 params = new RequestParams2();
        // The id must have been stored as an int under idKey.
        params.addParam("id", getData().getInt(idKey));
        new HttpRequest(true, url, params, new NetCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Any other result value, or none, leaves both views showing their layout
                // defaults.
                if ("true".equals(data.getString("result"))) {
                    ((TextView) findViewById(R.id.tv_name_focus_detail)).setText(data.getJSONObject("data").getString(nameKey));
                    ((TextView) findViewById(R.id.tv_info_focus_detail)).setText(data.getJSONObject("data").getString(infoKey));
                }
            }

            // Failures are silent, and the screen keeps whatever the layout shows.
            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        }).doNet();
    }
}
