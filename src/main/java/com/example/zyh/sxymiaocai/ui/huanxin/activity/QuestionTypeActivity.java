/*
 * Shows question types grouped under headings and returns the ones the user picks. initDatas
 * fetches the groups and, on a "true" reply with data, adds a heading and a tag flow for each
 * group to typesLayout. Tapping a tag toggles it in selectTypes, one list shared by all groups.
 * The OK button puts selectTypes into the result intent as "selectType" with RESULT_OK and closes
 * the screen.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.TitleBarActivity;
import com.example.zyh.sxymiaocai.ui.huanxin.entity.TypeFilterEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择问题类型，选中的类型以selectType返回
 */
public class QuestionTypeActivity extends TitleBarActivity {

    private LinearLayout typesLayout;
    /**
     * An ArrayList of Serializable items, so it fits into the Intent as one extra; its order
     * follows the order of taps.
     */
    private ArrayList<TypeFilterEntity.DataBean.ChildTypesBean> selectTypes = new ArrayList<>();

    public QuestionTypeActivity() {
        super("问题类型");
    }

    @Override
    public int setRootView() {
        return R.layout.activity_question_type;
    }

    @Override
    public void initViews() {
        super.initViews();
        typesLayout = (LinearLayout) findViewById(R.id.ll_types_question);
        findViewById(R.id.bt_ok_question_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Sent even when nothing is picked, so the caller then gets an empty list.
                data.putExtra("selectType", selectTypes);
                setResult(RESULT_OK, data);
                killSelf();
            }
        });
    }

    @Override
    public void initDatas() {
        new HttpRequest(true, ApiUrls.QUESTION_TYPES, new NetCallback<TypeFilterEntity>() {
            @Override
            public void onSuccess(TypeFilterEntity result) {
                // A non-true result or a null list adds nothing, leaving only the OK button.
                if ("true".equals(result.getResult()) && result.getData() != null) {
                    for (TypeFilterEntity.DataBean group : result.getData()) {
                        showGroup(group);
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(activity, R.string.netErr, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        }).doNet();
    }

    private void showGroup(TypeFilterEntity.DataBean group) {
        TextView groupText = new TextView(activity);
        groupText.setText(group.getTypeName());
        typesLayout.addView(groupText);
        final List<TypeFilterEntity.DataBean.ChildTypesBean> types = group.getChildTypes();
        TagFlowLayout flowLayout = new TagFlowLayout(activity);
        // Each group gets its own adapter over its own child list, so tag positions count from
        // zero within each group.
        flowLayout.setAdapter(new TagAdapter<TypeFilterEntity.DataBean.ChildTypesBean>(types) {
            @Override
            public View getView(FlowLayout parent, int position, TypeFilterEntity.DataBean.ChildTypesBean t) {
                // Inflated against parent without attaching, so the flow layout adds the view
                // itself.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_type_tag, parent, false);
                tv.setText(t.getTypeName());
                return tv;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TypeFilterEntity.DataBean.ChildTypesBean type = types.get(position);
                // remove returns false when the type is absent, so a first tap adds it and a
                // second tap removes it; the match is by identity because ChildTypesBean has no
                // equals.
                if (!selectTypes.remove(type)) {
                    selectTypes.add(type);
                }
                // The selected look follows the list after the toggle.
                view.setSelected(selectTypes.contains(type));
                return true;
            }
        });
        typesLayout.addView(flowLayout);
    }
}
