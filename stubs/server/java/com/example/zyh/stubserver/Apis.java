package com.example.zyh.stubserver;

/** Puts each area's endpoints on the stub server. */
class Apis {

    static void register(StubServer server) {
        ArticleApi.register(server);
        LoginApi.register(server);
    }
}
