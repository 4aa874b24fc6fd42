package com.example.zyh.stubserver;

import com.alibaba.fastjson.JSONObject;

/** The My page: a user's information and share income. */
class UserApi {

    static void register(final StubServer server) {
        server.endpoint("/webapp/user/info", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject user = server.user(request);
                if (user == null) {
                    return StubServer.stale();
                }
                JSONObject more = server.data("my").getJSONObject(user.getString("uid"));
                JSONObject data = new JSONObject();
                data.put("vip", user.getIntValue("vip"));
                data.put("vipDate", user.getString("vipdate"));
                data.put("nickname", user.getString("name"));
                data.put("mobile", user.getString("phone"));
                data.put("email", more.getString("email"));
                data.put("isNotLookMsg", more.getIntValue("isNotLookMsg"));
                data.put("cardtypename", more.getString("cardtypename"));
                data.put("mobilepicurl", more.getString("mobilepicurl"));
                data.put("userExpand", new JSONObject().fluentPut("avatar", more.getString("avatar")));
                data.put("eduUserIntegral", new JSONObject().fluentPut("currentScore", more.getIntValue("currentScore")));
                data.put("imUserAccount", new JSONObject().fluentPut("balance", more.getString("balance")));
                return StubServer.answer(true, "查询成功", data);
            }
        });
        server.endpoint("/webapp/share/income", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject user = server.user(request);
                if (user == null) {
                    return StubServer.stale();
                }
                JSONObject more = server.data("my").getJSONObject(user.getString("uid"));
                return StubServer.answer(true, "查询成功",
                        new JSONObject().fluentPut("readyWithdraw", more.getString("readyWithdraw")));
            }
        });
    }
}
