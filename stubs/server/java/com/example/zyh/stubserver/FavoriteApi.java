package com.example.zyh.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Favourites of a user by kind (type 1: courses of favorite.json, else articles of articles.json,
 * whose map the article search reads too), removing one, and the user's live courses split by
 * start time against now (status 0 upcoming, 1 started).
 */
class FavoriteApi {

    static void register(final StubServer server) {
        server.endpoint("/webapp/favorite/list", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                if (server.user(request) == null) {
                    return StubServer.stale();
                }
                boolean course = "1".equals(request.get("type"));
                JSONArray ids = favorites(server, request);
                List<Object> rows = new ArrayList<>();
                for (Object o : server.data(course ? "favorite" : "articles").getJSONArray(course ? "courses" : "articles")) {
                    if (ids.contains(((JSONObject) o).getInteger("id"))) {
                        rows.add(o);
                    }
                }
                return StubServer.answer(true, "查询成功", rows);
            }
        });
        server.endpoint("/webapp/favorite/cancel", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                if (server.user(request) == null) {
                    return StubServer.stale();
                }
                boolean removed = favorites(server, request).remove((Object) request.getInt("id", 0));
                return StubServer.answer(removed, removed ? "已取消收藏" : "没有这条收藏", null);
            }
        });
        server.endpoint("/webapp/live/myCourses", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                if (server.user(request) == null) {
                    return StubServer.stale();
                }
                JSONObject data = server.data("favorite");
                JSONArray mine = data.getJSONObject("myLives").getJSONArray(request.get("userid"));
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                boolean started = request.getInt("status", 0) == 1;
                List<Object> rows = new ArrayList<>();
                for (Object o : data.getJSONArray("lives")) {
                    JSONObject live = (JSONObject) o;
                    if (mine != null && mine.contains(live.getInteger("id"))
                            && live.getString("liveBeginTime").compareTo(now) <= 0 == started) {
                        rows.add(live);
                    }
                }
                return StubServer.answer(true, "查询成功", rows);
            }
        });
    }

    /** The user's favourite ids of the asked kind, kept in the seeded data. */
    private static JSONArray favorites(StubServer server, StubServer.Request request) {
        boolean course = "1".equals(request.get("type"));
        JSONObject all = server.data(course ? "favorite" : "articles").getJSONObject("favorites");
        JSONArray ids = all.getJSONArray(request.get("userid"));
        return ids == null ? new JSONArray() : ids;
    }
}
