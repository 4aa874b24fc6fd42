package com.example.zyh.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Followed teachers and experts of a user; follow/unfollow an expert; teacher and expert details. */
class FocusApi {

    static final int EXPERT_PAGE_SIZE = 10;

    static void register(final StubServer server) {
        server.endpoint("/webapp/focus/teachers", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                if (server.user(request) == null) {
                    return StubServer.stale();
                }
                JSONObject data = new JSONObject();
                data.put("page", followed(server, "teachers", "teacherid", "followedTeachers", request.get("userid")));
                return StubServer.answer(true, "查询成功", data);
            }
        });
        server.endpoint("/webapp/focus/experts", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                if (server.user(request) == null) {
                    return StubServer.stale();
                }
                List<JSONObject> experts = followed(server, "experts", "id", "followedExperts", request.get("userId"));
                return StubServer.answer(true, "查询成功",
                        StubServer.page(experts, request.getInt("pageNum", 1), EXPERT_PAGE_SIZE));
            }
        });
        server.endpoint("/webapp/focus/expert", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                if (server.user(request) == null) {
                    return StubServer.stale();
                }
                int id = request.getInt("id", 0);
                if (find(server, "experts", "id", id) == null) {
                    return StubServer.answer(false, "专家不存在", null);
                }
                JSONObject all = server.data("focus").getJSONObject("followedExperts");
                JSONArray ids = all.getJSONArray(request.get("userId"));
                if (ids == null) {
                    ids = new JSONArray();
                    all.put(request.get("userId"), ids);
                }
                // focusState 1: the user follows the expert now and unfollows; otherwise follows
                if (request.getInt("focusState", 0) == 1) {
                    if (!ids.remove(Integer.valueOf(id))) {
                        return StubServer.answer(false, "您还没有关注该专家", null);
                    }
                    return StubServer.answer(true, "取消关注成功", null);
                }
                if (ids.contains(id)) {
                    return StubServer.answer(false, "您已关注该专家", null);
                }
                ids.add(id);
                return StubServer.answer(true, "关注成功", null);
            }
        });
        detail(server, "/webapp/teacher/detail", "teachers", "teacherid");
        detail(server, "/webapp/expert/detail", "experts", "id");
    }

    private static JSONObject find(StubServer server, String list, String idKey, int id) {
        for (Object o : server.data("focus").getJSONArray(list)) {
            if (((JSONObject) o).getIntValue(idKey) == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static List<JSONObject> followed(StubServer server, String list, String idKey, String followKey, String uid) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray ids = server.data("focus").getJSONObject(followKey).getJSONArray(uid);
        if (ids != null) {
            for (Object id : ids) {
                out.add(find(server, list, idKey, (Integer) id));
            }
        }
        return out;
    }

    private static void detail(final StubServer server, String path, final String list, final String idKey) {
        server.endpoint(path, new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject found = find(server, list, idKey, request.getInt("id", 0));
                return found == null ? StubServer.answer(false, "没有找到", null) : StubServer.answer(true, "查询成功", found);
            }
        });
    }
}
