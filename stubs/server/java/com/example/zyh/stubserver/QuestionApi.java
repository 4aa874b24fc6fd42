package com.example.zyh.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.util.Map;

/** Questions: types, file upload and fetch, submit (charged to the balance unless from a service plan), detail, close, my list. */
class QuestionApi {

    static void register(final StubServer server) {
        server.endpoint("/webapp/question/types", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return StubServer.answer(true, "查询成功", server.data("question").getJSONArray("types"));
            }
        });
        server.endpoint("/webapp/file/upload", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                JSONObject files = server.data("question").getJSONObject("files");
                JSONObject result = new JSONObject();
                if (!server.users.containsKey(request.get("userId")) || !request.files.containsKey("upfile")) {
                    result.put("code", 400);
                    result.put("message", "上传失败");
                    return result;
                }
                String id = String.valueOf(files.size() + 1);
                JSONObject file = new JSONObject();
                file.put("uid", request.get("userId"));
                file.put("name", request.fileNames.get("upfile"));
                file.put("content", request.files.get("upfile"));
                files.put(id, file);
                JSONObject data = new JSONObject();
                data.put("id", Integer.parseInt(id));
                result.put("code", 200);
                result.put("data", data);
                return result;
            }
        });
        server.endpoint("/webapp/file/get/", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                String[] path = request.exchange.getRequestURI().getPath().split("/");
                return server.data("question").getJSONObject("files").getJSONObject(path[4]).getBytes("content");
            }
        });
        server.endpoint("/webapp/question/submit", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                String uid = owner(server, request);
                if (uid == null) {
                    return StubServer.stale();
                }
                JSONObject question = new JSONObject();
                for (Object o : data(server).getJSONArray("types")) {
                    for (Object t : ((JSONObject) o).getJSONArray("childTypes")) {
                        if (((JSONObject) t).getIntValue("id") == request.getInt("qesTypeId", -1)) {
                            question.put("qsTypeId", ((JSONObject) t).getIntValue("id"));
                            question.put("qsTypeName", ((JSONObject) t).getString("typeName"));
                        }
                    }
                }
                JSONArray fileIds = new JSONArray();
                for (String id : request.get("fileIds").split(",")) {
                    JSONObject file = data(server).getJSONObject("files").getJSONObject(id);
                    if (file != null && uid.equals(file.getString("uid"))) {
                        fileIds.add(Integer.parseInt(id));
                    } else if (!"".equals(id)) {
                        return code(StubServer.answer(false, "附件不存在", null), 0);
                    }
                }
                if (!question.containsKey("qsTypeId") || request.get("title").isEmpty() || request.get("content").isEmpty()) {
                    return code(StubServer.answer(false, "问题信息不完整", null), 0);
                }
                if ("".equals(request.get("spId"))) {
                    JSONObject balances = data(server).getJSONObject("balances");
                    double price = data(server).getDoubleValue("price");
                    if (balances.getDoubleValue(uid) < price) {
                        return code(StubServer.answer(false, "余额不足，请先充值", null), -1);
                    }
                    balances.put(uid, balances.getDoubleValue(uid) - price);
                } else {
                    question.put("spId", request.getInt("spId", -1));
                }
                JSONArray questions = data(server).getJSONArray("questions");
                question.put("id", questions.size() + 1);
                question.put("uid", uid);
                question.put("questionTitle", request.get("title"));
                question.put("qcontent", request.get("content"));
                question.put("status", 2);
                question.put("fileIds", fileIds);
                questions.add(question);
                JSONObject data = new JSONObject();
                data.put("qId", question.getIntValue("id"));
                return code(StubServer.answer(true, "提交成功", data), 1);
            }
        });
        server.endpoint("/webapp/question/detail", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                String uid = owner(server, request);
                if (uid == null) {
                    return StubServer.stale();
                }
                JSONObject question = question(server, uid, request);
                if (question == null) {
                    return StubServer.answer(false, "问题不存在", null);
                }
                JSONObject detail = (JSONObject) question.clone();
                JSONArray attachments = new JSONArray();
                for (Object id : question.getJSONArray("fileIds")) {
                    JSONObject file = data(server).getJSONObject("files").getJSONObject(String.valueOf(id));
                    JSONObject attachment = new JSONObject();
                    attachment.put("id", id);
                    attachment.put("fileName", file.getString("name"));
                    attachment.put("fileSize", file.getBytes("content").length);
                    attachment.put("fileUrl", "http://" + request.exchange.getRequestHeaders().getFirst("Host") + "/webapp/file/get/"
                            + id + "/" + URLEncoder.encode(file.getString("name"), "UTF-8").replace("+", "%20"));
                    attachments.add(attachment);
                }
                detail.put("attachmentVos", attachments);
                return StubServer.answer(true, "查询成功", detail);
            }
        });
        server.endpoint("/webapp/question/close", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                String uid = owner(server, request);
                if (uid == null) {
                    return StubServer.stale();
                }
                JSONObject question = question(server, uid, request);
                if (question == null || question.getIntValue("status") == 3) {
                    return StubServer.answer(false, "问题不存在或已终止", null);
                }
                question.put("status", 3);
                return StubServer.answer(true, "问题已终止", null);
            }
        });
        server.endpoint("/webapp/question/my", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                String uid = owner(server, request);
                if (uid == null) {
                    return StubServer.stale();
                }
                JSONArray mine = new JSONArray();
                for (Object o : data(server).getJSONArray("questions")) {
                    if (uid.equals(((JSONObject) o).getString("uid"))) {
                        mine.add(o);
                    }
                }
                return StubServer.answer(true, "查询成功", mine);
            }
        });
    }

    private static JSONObject data(StubServer server) {
        return server.data("question");
    }

    private static JSONObject code(JSONObject answer, int code) {
        answer.put("code", code);
        return answer;
    }

    /** The uid whose current token the request carries (and, when given, whose userId it names), else null. */
    private static String owner(StubServer server, StubServer.Request request) {
        for (Map.Entry<String, String> entry : server.tokens.entrySet()) {
            if (entry.getValue().equals(request.get("token"))
                    && ("".equals(request.get("userId")) || entry.getKey().equals(request.get("userId")))) {
                return entry.getKey();
            }
        }
        return null;
    }

    private static JSONObject question(StubServer server, String uid, StubServer.Request request) {
        for (Object o : data(server).getJSONArray("questions")) {
            JSONObject question = (JSONObject) o;
            if (question.getIntValue("id") == request.getInt("questionId", -1) && uid.equals(question.getString("uid"))) {
                return question;
            }
        }
        return null;
    }
}
