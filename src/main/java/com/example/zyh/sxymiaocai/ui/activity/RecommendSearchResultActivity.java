/*
 * Shows the articles that match a topic name passed in the launch data, loading them eight per
 * page from the recommend-search endpoint with pull-to-refresh and load-more. initDatas builds one
 * HttpRequest, and onRefresh and onLoadMore later replace its params and send it again.
 * SearchCallback applies each response to the shared articles list and switches between the list
 * and a message view. currentPage, lastPage, refreshing and emptyShown are shared between the
 * listeners and the callback, so refreshing must be set before each request is sent.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.ui.adapter.ArticleListAdapter;
import com.example.zyh.sxymiaocai.ui.entity.ArticleListResponse;

import java.util.ArrayList;
import java.util.List;

public class RecommendSearchResultActivity extends SXYBaseActivity implements
		View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

	//是否退出后清空文字
	public static boolean clearOnExit = false;

	private EditText searchEdit;
	private View backUnclear;
	private View backClear;
	private View backUnclearSearch;

	private SwipeToLoadLayout swipeLayout;
	private ListView listView;
	private TextView emptyText;

	private HttpRequest articleRequest;
	private ArticleListAdapter adapter;

	/**
	 * Page number of the last response that returned articles; currentPage is rolled back to it
	 * when a request returns nothing or fails, so a failed load-more asks for the same page again.
	 */
	private int lastPage = 1;
	private int currentPage = 1;
	/**
	 * Whether the empty message is showing; an empty load-more result keeps the message only when
	 * no articles were shown before.
	 */
	private boolean emptyShown = true;
	/**
	 * True for a first-page load, whose results replace the list; false for load-more, whose
	 * results are appended. SearchCallback reads it when the response arrives.
	 */
	private boolean refreshing = true;

	// 该话题下的文章
	private List<ArticleListResponse.ArticleListData.Article> articles = new ArrayList<>();

	@Override
	public void initViews() {
		searchEdit = (EditText) findViewById(R.id.edt_recomm_search_result_acti);
		backUnclear = findViewById(R.id.view_recomm_back_un_clear_acti);
		backClear = findViewById(R.id.view_recomm_back_clear_acti);
		backUnclearSearch = findViewById(R.id.view_recomm_back_un_clear_search_acti);

		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.recommend_search_swipe);
		listView = (ListView) findViewById(R.id.swipe_target);
		emptyText = (TextView) findViewById(R.id.tv_wuyuedu_search_frag);

		swipeLayout.useDefaultHeaderAndFooter();
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setOnLoadMoreListener(this);

		backClear.setOnClickListener(this);
		backUnclear.setOnClickListener(this);
		backUnclearSearch.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		super.initDatas();

		String topName = getData().getString("topName");
		searchEdit.setText(topName);

		// 搜索

		RequestParams2 params = new RequestParams2();
		params.addParam("title", topName);
		params.addParam("start", currentPage);
		params.addParam("size", 8);
		// userid is added only when the stored uid is neither null nor empty; onRefresh and
		// onLoadMore repeat the same check before resending.
		if (preferences.getData("uid") != null) {
			if (!"".equals(preferences.getData("uid"))) {
				params.addParam("userid", preferences.getData("uid"));
			}
		}
		articleRequest = new HttpRequest(true, ApiUrls.RECOMMEND_SEARCH_URL, params,
				new SearchCallback());
		articleRequest.doNet();
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		currentPage = 1;
		// The same request object is reused, so title and size stay as set in initDatas and only
		// start and userid change here.
		articleRequest.replaceParam("start", currentPage);
		if (preferences.getData("uid") != null) {
			if (!"".equals(preferences.getData("uid"))) {
				articleRequest.replaceParam("userid", preferences.getData("uid"));
			}
		}
		articleRequest.doNet();
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		// Example: after pages 1 and 2 have loaded this asks for 3; if page 3 comes back empty the
		// callback sets currentPage back to lastPage 2, and the next load-more asks for 3 again.
		currentPage ++;
		articleRequest.replaceParam("start", currentPage);
		if (preferences.getData("uid") != null) {
			if (!"".equals(preferences.getData("uid"))) {
				articleRequest.replaceParam("userid", preferences.getData("uid"));
			}
		}
		articleRequest.doNet();
	}

	@Override
	protected void onResume() {
		super.onResume();
		swipeLayout.setRefreshing(true);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.view_recomm_back_un_clear_acti:
			case R.id.view_recomm_back_un_clear_search_acti:
				clearOnExit = false;
				this.killSelf();
				break;
			case R.id.view_recomm_back_clear_acti:
				// Only this back button sets clearOnExit to true and empties the search box; the
				// other two set it to false.
				clearOnExit = true;
				searchEdit.setText("");
				this.killSelf();
				break;
		}
	}

	@Override
	public int setRootView() {
		return R.layout.activity_recommend_search;
	}

	// 回调
	class SearchCallback extends NetCallback<ArticleListResponse> {

		@Override
		public void onSuccess(ArticleListResponse entity) {
			// A non-empty page records lastPage and shows the list; an empty page takes the else
			// branch.
			if (entity.getData().getPage().size() != 0) {
				lastPage = currentPage;
				emptyShown = false;
				emptyText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				if (refreshing) {
					articles.clear();
				}
				for (int i = 0; i < entity.getData().getPage().size(); i++) {
					articles.add(entity.getData().getPage().get(i));
				}
				// The adapter is created once over the articles list; later responses pass that
				// same list to setDatas.
				if (adapter == null) {
					adapter = new ArticleListAdapter(context, articles);
					listView.setAdapter(adapter);
				} else {
					adapter.setDatas(articles);
				}
				// The listener looks up articles by list position, which matches the rows because
				// the adapter is built from the same list.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Bundle bundle = new Bundle();
						bundle.putInt("id_yuedu", articles.get(position).getId());
						bundle.putInt("status_yuedu", articles.get(position).getIsNotFavorites());
						bundle.putString("url_yuedu", articles.get(position).getLinkUrl().trim());
						startActvity(YueduDetailActivity.class, bundle);
					}


				});
			} else {
				currentPage = lastPage;
				if (refreshing) {
					emptyShown = true;
					emptyText.setText("亲，目前还没有相关文章哦，请耐心等待");
					emptyText.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					// An empty load-more page leaves the list visible if articles were already
					// shown, and keeps the message only if the screen was empty.
					if (emptyShown) {
						emptyText.setText("亲，目前还没有相关文章哦，请耐心等待");
						emptyText.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					} else {
						emptyText.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		@Override
		public void onError() {
			// An error hides the list even when articles were loaded, and rolls back the page the
			// same way as an empty result.
			currentPage = lastPage;
			listView.setVisibility(View.GONE);
			emptyText.setText("您的网络开小差了，请检查网络");
			emptyText.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFinish() {
			// Both indicators are stopped because the callback does not track whether a refresh or
			// a load-more started the request.
			swipeLayout.setRefreshing(false);
			swipeLayout.setLoadingMore(false);
		}

	}

}
