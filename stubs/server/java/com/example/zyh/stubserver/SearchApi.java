package com.example.zyh.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Search page: hot words, and courses whose name contains the searched term. */
class SearchApi {

    static void register(final StubServer server) {
        server.endpoint("/webapp/search/hotWords", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject data = new JSONObject();
                data.put("page", server.data("search").getJSONArray("hotWords"));
                return StubServer.answer(true, "查询成功", data);
            }
        });
        server.endpoint("/webapp/search/course", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                List<Object> found = new ArrayList<>();
                for (Object o : server.data("search").getJSONArray("courses")) {
                    if (((JSONObject) o).getString("name").contains(request.get("name"))) {
                        found.add(o);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("page", found);
                return StubServer.answer(true, "查询成功", data);
            }
        });
    }
}
