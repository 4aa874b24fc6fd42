/*
 * Runs a search screen for either courses or reading content, chosen by the boolean "searchCourse"
 * in the launching data. In course mode it requests hot words and shows them as tags. Both modes
 * list recent searches from SearchHistoryDao. A typed query sent with the search button, a tapped
 * tag and a tapped history row all go through startSearch, which opens the matching result screen
 * and records the query. The history is reloaded on resume, after a row is deleted through the
 * adapter callback, and after the whole history is cleared, so the list, the empty state and the
 * clear button match the stored records.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.download.SearchHistoryDao;
import com.example.zyh.sxymiaocai.ui.adapter.SearchHistoryAdapter;
import com.example.zyh.sxymiaocai.ui.entity.SearchResultEntity;
import com.example.zyh.sxymiaocai.ui.entity.SearchHistoryEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class NewSearchActivity extends SXYBaseActivity implements View.OnClickListener, SearchHistoryAdapter.OnHisItemDeleteListener {

    private LinearLayout searchLayout;//输入布局
    private ImageView backImage;//返回按钮
    private EditText searchEdit;//输入框
    private TextView searchButton;
    private ImageView clearImage;//清除按钮
    /**
     * True for course search. It selects the hot-word request, the course hint and
     * SearchResultActivity. False selects the reading hint and RecommendSearchResultActivity.
     */
    private boolean searchCourse;//一个标记
    private HttpRequest request;

    private TextView hotLabel;
    private TagFlowLayout tagLayout;//标签
    private LinearLayout historyLayout;
    private TextView hotTitle;
    private TextView clearHistoryView;//清除历史
    private ListView historyList;
    private TextView emptyHistoryView;//搜索历史为空
    private LayoutInflater inflater;
    /**
     * Filled only by SearchCallback after a "true" reply. The tag click handler indexes into it by
     * tag position, and the tags were built from this same list.
     */
    private List<SearchResultEntity.DataBean.PageBean> hotWords;//搜索热词
    private SearchHistoryDao searchHistory;//搜索记录
    /**
     * Latest result of getRecentSearch. Row clicks index into it, so it must stay the list last
     * handed to historyAdapter.
     */
    private List<SearchHistoryEntity> recentSearches;//搜索记录
    private SearchHistoryAdapter historyAdapter;//搜索记录适配器


    @Override
    public void initViews() {
        searchLayout = (LinearLayout) findViewById(R.id.ll_search_acti);
        backImage = (ImageView) findViewById(R.id.imgv_back_search_acti);
        searchEdit = (EditText) findViewById(R.id.edt_search_acti);
        searchButton = (TextView) findViewById(R.id.tv_search_acti);
        clearImage = (ImageView) findViewById(R.id.imgv_clear_search);
        hotLabel = (TextView) findViewById(R.id.name_remen);
        tagLayout = (TagFlowLayout) findViewById(R.id.flow_layout);
        historyLayout = (LinearLayout) findViewById(R.id.layout_history);
        hotTitle = (TextView) findViewById(R.id.tv_remen_acti);
        clearHistoryView = (TextView) findViewById(R.id.clear_his_acti);
        historyList = (ListView) findViewById(R.id.lv_search_remen_acti);
        emptyHistoryView = (TextView) findViewById(R.id.tv_wuremen_search_acti);

        backImage.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        clearHistoryView.setOnClickListener(this);
        searchButton.setOnClickListener(this);


        // Keeps the clear icon in step with the text and caps the input at 30 characters.
        searchEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon shows only while the box holds text, so it also hides itself when the
                // clear button empties the field.
                if (searchEdit.getText().length() != 0) {
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.INVISIBLE);
                }
                // Kept so afterTextChanged can check the length after this edit.
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = searchEdit.getSelectionStart();
                selectionEnd = searchEdit.getSelectionEnd();

                //超过30个字时删掉刚输入的字符
                if (lastText.length() > 30) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int cursorPosition = selectionStart;

                    searchEdit.setText(s);
                    searchEdit.setSelection(cursorPosition);
                }
            }
        });


    }

    @Override
    public void initDatas() {
        super.initDatas();
        inflater = getLayoutInflater();
        // Bundle.getBoolean gives false for an absent key, so a launch without this key opens in
        // reading mode.
        searchCourse = getData().getBoolean("searchCourse");

        if (searchCourse) {
            // Hot words are requested only in course mode. In reading mode the tag layout is
            // hidden and never gets an adapter.
            request = new HttpRequest(true, ApiUrls.hotWordsUrl, new SearchCallback());
            request.doNet();


            searchEdit.setHint(R.string.edthint);

            hotLabel.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);

        } else {
            hotLabel.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);

            searchEdit.setHint(R.string.yuedu_hint);

        }
        // Loads the history now so the list is filled before the first search.
        initSearchHistory();

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position maps straight into hotWords because the TagAdapter was built from
                // that list.
                SearchResultEntity.DataBean.PageBean hotWord = hotWords.get(position);
                String s = hotWord.getSName();
                searchEdit.setText(s);
                searchEdit.setSelection(s.length());
                clearImage.setVisibility(View.VISIBLE);
                startSearch(s);
                return false;
            }
        });

        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes recentSearches, the same list the adapter was last
                // given.
                String text = recentSearches.get(position).getSearchName();
                searchEdit.setText(text);
                searchEdit.setSelection(text.length());
                clearImage.setVisibility(View.VISIBLE);
                startSearch(text);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //刷新操作
        initSearchHistory();

        // clearOnExit is a static flag on each result screen. If either is set, the box is emptied
        // and the icon hidden when this screen returns.
        if (SearchResultActivity.clearOnExit || RecommendSearchResultActivity.clearOnExit) {
            //按搜索结果页的标记清空输入框
            searchEdit.setText("");
            clearImage.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Passes the query under "topName" to the result screen chosen by searchCourse. It then saves
     * or updates the query in the history, and the visible list catches up in onResume.
     */
    public void startSearch(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("topName", text);

        if (searchCourse) {
            startActvity(SearchResultActivity.class, bundle);
        } else {
            startActvity(RecommendSearchResultActivity.class, bundle);
        }
        searchHistory.saveOrUpdateSearchHistory(text);

    }

    public void initSearchHistory() {
        // The DAO is created on the first call only. Later calls from onResume, onDelete and the
        // clear-history button reuse it.
        if (searchHistory == null) {
            searchHistory = new SearchHistoryDao();
        }
        recentSearches = searchHistory.getRecentSearch();
        // Null and empty are treated alike. The whole history section is hidden, and the clear
        // button is greyed and made unclickable.
        if (recentSearches == null || recentSearches.size() == 0) {
            emptyHistoryView.setVisibility(View.GONE);
            emptyHistoryView.setText("亲，搜索记录为空哦~");
            historyLayout.setVisibility(View.GONE);
            clearHistoryView.setTextColor(Color.rgb(128, 128, 128));
            clearHistoryView.setClickable(false);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            emptyHistoryView.setVisibility(View.GONE);
            clearHistoryView.setTextColor(getResources().getColor(R.color.org));
            clearHistoryView.setClickable(true);
        }

        // The adapter is built and bound once. Later refreshes pass it the new list through
        // setDatas instead of rebinding.
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(context, recentSearches);
            historyAdapter.setOnHisItemDeleteListener(this);
            historyList.setAdapter(historyAdapter);
        } else {
            historyAdapter.setDatas(recentSearches);
        }

    }


    /**
     * Called by the adapter after a row is deleted. Reloading keeps recentSearches, which row
     * clicks index into, equal to the adapter's data.
     */
    @Override
    public void onDelete() {
        initSearchHistory();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_back_search_acti:
                killSelf();
                break;
            case R.id.imgv_clear_search:
                searchEdit.setText("");
                break;
            case R.id.tv_search_acti:
                // The text is trimmed first, so a query of only spaces counts as empty and shows a
                // toast instead of searching.
                String text = searchEdit.getText().toString().trim();
                if (text.length() == 0) {
                    Toast.makeText(context, "搜索内容不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                   startSearch(text);
                }
                break;
            case R.id.clear_his_acti:
                // Clears the stored records, then reloads so the hidden section and the greyed
                // button appear at once.
                searchHistory.clearSearchHistroy();//清除搜索纪录
                initSearchHistory();//更新搜索界面ui
                break;
        }
    }


    @Override
    public int setRootView() {
        return R.layout.activity_new_search;
    }


    class SearchCallback extends NetCallback<SearchResultEntity> {
        @Override
        public void onSuccess(SearchResultEntity t) {
            // Only a "true" reply fills the tags. Any other reply leaves hotWords unset and no
            // tags shown.
            if ("true".equals(t.getResult())) {
                hotWords = t.getData().getPage();

                if (hotWords != null) {
                    tagLayout.setAdapter(new TagAdapter<SearchResultEntity.DataBean.PageBean>(hotWords) {
                        @Override
                        public View getView(FlowLayout parent, int position, SearchResultEntity.DataBean.PageBean t) {
                            // Each tag gets its own inflated view showing that entry's name.
                            View view = inflater.inflate(R.layout.item_flowlayout_search, null);
                            TextView tv = (TextView) view.findViewById(R.id.search_name);
                            tv.setText(t.getSName());
                            return view;
                        }
                    });

                }
            }
        }

        @Override
        public void onError() {
            Toast.makeText(context, "网络错误!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {
        }
    }


}
