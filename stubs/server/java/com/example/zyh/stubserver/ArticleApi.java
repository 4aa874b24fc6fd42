package com.example.zyh.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Articles: search by title, paged, with the favourite state of the asking user. */
class ArticleApi {

    static void register(final StubServer server) {
        server.endpoint("/webapp/article/search", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject articles = server.data("articles");
                JSONArray favorites = articles.getJSONObject("favorites").getJSONArray(request.get("userid"));
                List<JSONObject> found = new ArrayList<>();
                for (Object o : articles.getJSONArray("articles")) {
                    JSONObject article = (JSONObject) o;
                    if (article.getString("title").contains(request.get("title"))) {
                        JSONObject row = (JSONObject) article.clone();
                        row.put("isNotFavorites", favorites != null && favorites.contains(article.getInteger("id")) ? 1 : 0);
                        found.add(row);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("page", StubServer.page(found, request.getInt("start", 1), request.getInt("size", 8)));
                return StubServer.answer(true, "查询成功", data);
            }
        });
    }
}
