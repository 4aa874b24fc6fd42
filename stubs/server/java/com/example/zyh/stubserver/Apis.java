package com.example.zyh.stubserver;

/** Puts each area's endpoints on the stub server. */
class Apis {

    static void register(StubServer server) {
        ArticleApi.register(server);
        UserApi.register(server);
        SearchApi.register(server);
        FavoriteApi.register(server);
        FocusApi.register(server);
        FileApi.register(server);
        QuestionApi.register(server);
        OrderApi.register(server);
        LoginApi.register(server);
    }
}
