/*
 * Binds each Article's title and picture into an item_lv_article row. The overrides give
 * CommonAdapter the row layout, a holder for a row view, and the per-item binding.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.ArticleListResponse;

import java.util.List;

/**
 * 文章列表：标题和配图
 */
public class ArticleListAdapter extends CommonAdapter<ArticleListResponse.ArticleListData.Article, ArticleHolder> {

    public ArticleListAdapter(Context context, List<ArticleListResponse.ArticleListData.Article> datas) {
        super(context, datas);
    }

    @Override
    protected ArticleHolder createHolder(View view) {
        return new ArticleHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_lv_article;
    }

    @Override
    public void initViews(int position, ArticleListResponse.ArticleListData.Article data, ArticleHolder holder) {
        holder.titleText.setText(data.getTitle());
        // The picture field is a path appended to baseUrl, and img_logo shows until the image
        // loads.
        Glide.with(context)
                .load(ApiUrls.baseUrl + data.getPicture())
                .placeholder(R.drawable.img_logo)
                .into(holder.pictureImage);
    }
}
