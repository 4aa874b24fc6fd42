package com.example.zyh.sxymiaocai.ui.huanxin.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.TitleBarActivity;

/**
 * 专家详情：只拿到 expertid，名字和简介从服务器取
 */
public class ExpertDetailActivity extends TitleBarActivity {

    public ExpertDetailActivity() {
        super("专家详情");
    }

    @Override
    public int setRootView() {
        return R.layout.activity_focus_detail;
    }

    @Override
    public void initDatas() {
        RequestParams2 params = new RequestParams2();
        params.addParam("id", getData().getInt("expertid"));
        new HttpRequest(true, ApiUrls.EXPERT_DETAIL, params, new NetCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if ("true".equals(data.getString("result"))) {
                    ((TextView) findViewById(R.id.tv_name_focus_detail)).setText(data.getJSONObject("data").getString("expertName"));
                    ((TextView) findViewById(R.id.tv_info_focus_detail)).setText(data.getJSONObject("data").getString("title"));
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        }).doNet();
    }
}
