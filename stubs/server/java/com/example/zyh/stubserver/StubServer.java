/*
 * Stand-in for the app's API server, which can't be had: a small working replacement on the JDK's
 * HttpServer. State lives in memory, seeded from the JSON files in stubs/server/data. Tests start
 * it in-process; `main` starts it on its own. It listens on 127.0.0.1 only.
 */
package com.example.zyh.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    public static final String STALE = "token无效或已过期";

    /** One API endpoint: answers the request's parameters with an object written as JSON. */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public HttpExchange exchange;

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public final File dataDir;
    /** users by uid; each has at least uid, phone, password */
    public final Map<String, JSONObject> users = new HashMap<>();
    /** the current token of each uid */
    public final Map<String, String> tokens = new HashMap<>();
    /** the last SMS code sent to each phone */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JSONObject> data = new HashMap<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        dataDir = new File(System.getProperty("sxy.serverData", "stubs/server/data"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        JSONArray seeded = data("users").getJSONArray("users");
        for (int i = 0; i < seeded.size(); i++) {
            JSONObject user = seeded.getJSONObject(i);
            users.put(user.getString("uid"), user);
        }
        Apis.register(this);
    }

    /** The seeded data of one file in the data folder, read once and then kept in memory. */
    public synchronized JSONObject data(String name) {
        JSONObject json = data.get(name);
        if (json == null) {
            try {
                json = JSON.parseObject(new String(Files.readAllBytes(new File(dataDir, name + ".json").toPath()),
                        StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            data.put(name, json);
        }
        return json;
    }

    public void endpoint(String path, final Endpoint endpoint) {
        http.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                int status = 200;
                try {
                    Request request = read(exchange);
                    Object answer;
                    synchronized (StubServer.this) {
                        answer = endpoint.answer(request);
                    }
                    body = (answer instanceof byte[]) ? (byte[]) answer
                            : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                }
                if (exchange.getResponseCode() == -1) {
                    exchange.sendResponseHeaders(status, body.length);
                }
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    // ---- users and tokens ----

    public JSONObject userByPhone(String phone) {
        for (JSONObject user : users.values()) {
            if (phone.equals(user.getString("phone"))) {
                return user;
            }
        }
        return null;
    }

    /** A login: a new token for the user, which makes every earlier one stale. */
    public String issueToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(uid, token);
        return token;
    }

    /**
     * The user a request is for (its `userid`, `uid`, `user_id` or `userId`), or null when its
     * token is not that user's current one.
     */
    public JSONObject user(Request request) {
        String uid = "";
        for (String key : new String[]{"userid", "uid", "user_id", "userId"}) {
            if ("".equals(uid)) {
                uid = request.get(key);
            }
        }
        String token = tokens.get(uid);
        if (token == null || !token.equals(request.get("token"))) {
            return null;
        }
        return users.get(uid);
    }

    public static JSONObject answer(boolean result, String message, Object data) {
        JSONObject json = new JSONObject(true);
        json.put("result", String.valueOf(result));
        json.put("message", message);
        if (data != null) {
            json.put("data", data);
        }
        return json;
    }

    public static JSONObject stale() {
        return answer(false, STALE, null);
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        List<T> out = new ArrayList<>();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    // ---- request reading ----

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.exchange = exchange;
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        server.start();
        System.out.println("stub server on 127.0.0.1:" + server.port());
    }
}
