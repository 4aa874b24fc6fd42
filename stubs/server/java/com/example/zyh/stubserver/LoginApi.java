package com.example.zyh.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** SMS codes, register, password and code login (a new token each), the user's share code. */
class LoginApi {

    private static final Random RANDOM = new Random();

    static void register(final StubServer server) {
        StubServer.Endpoint sendCode = new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                String phone = request.get("phone");
                if (!phone.matches("1\\d{10}")) {
                    return StubServer.answer(false, "手机号码格式错误", null);
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                server.smsCodes.put(phone, code);
                // Nothing is sent by SMS here: the code is only printed to standard output and
                // kept for the phone until codeMatches uses it up.
                System.out.println("SMS code for " + phone + ": " + code);
                return StubServer.answer(true, "验证码已发送", null);
            }
        };
        server.endpoint("/webapp/sms/registerCode", sendCode);
        server.endpoint("/webapp/sms/loginCode", sendCode);

        server.endpoint("/webapp/user/register", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                String phone = request.get("phone");
                if (server.userByPhone(phone) != null) {
                    return StubServer.answer(false, "该手机号已注册", null);
                }
                if (!codeMatches(server, request)) {
                    return StubServer.answer(false, "验证码错误", null);
                }
                int uid = 1000;
                for (String id : server.users.keySet()) {
                    uid = Math.max(uid, Integer.parseInt(id));
                }
                JSONObject user = new JSONObject();
                user.put("uid", String.valueOf(uid + 1));
                user.put("phone", phone);
                user.put("password", open(request.get("pwd")));
                user.put("name", "");
                user.put("vip", "0");
                user.put("vipdate", "");
                server.users.put(user.getString("uid"), user);
                // its My page: no avatar, coins, unread messages or card; balance and income 0
                server.data("my").put(user.getString("uid"), new JSONObject().fluentPut("avatar", "")
                        .fluentPut("email", "").fluentPut("currentScore", 0).fluentPut("isNotLookMsg", 0)
                        .fluentPut("balance", "0").fluentPut("readyWithdraw", "0")
                        .fluentPut("cardtypename", "").fluentPut("mobilepicurl", ""));
                return StubServer.answer(true, "注册成功", null);
            }
        });

        server.endpoint("/webapp/user/login", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                JSONObject user = server.userByPhone(request.get("phone"));
                if (user == null || !user.getString("password").equals(open(request.get("pwd")))) {
                    return StubServer.answer(false, "账号或密码错误", null);
                }
                return loggedIn(server, user);
            }
        });

        server.endpoint("/webapp/user/dynamicLogin", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                if (!codeMatches(server, request)) {
                    return StubServer.answer(false, "验证码错误", null);
                }
                JSONObject user = server.userByPhone(request.get("phone"));
                if (user == null) {
                    return StubServer.answer(false, "该手机号未注册", null);
                }
                return loggedIn(server, user);
            }
        });

        server.endpoint("/webapp/share/code", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject user = server.user(request);
                if (user == null) {
                    return StubServer.stale();
                }
                if (user.getString("shareCode") == null) {
                    user.put("shareCode", "SXY" + user.getString("uid") + RANDOM.nextInt(10000));
                }
                return StubServer.answer(true, "获取成功", user.getString("shareCode"));
            }
        });
    }

    /** The phone's last code, used up when it matches. */
    private static boolean codeMatches(StubServer server, StubServer.Request request) {
        String code = server.smsCodes.get(request.get("phone"));
        if (code == null || !code.equals(request.get("randnum"))) {
            return false;
        }
        server.smsCodes.remove(request.get("phone"));
        return true;
    }

    private static JSONObject loggedIn(StubServer server, JSONObject user) {
        JSONObject data = new JSONObject();
        data.put("uid", user.getString("uid"));
        data.put("token", server.issueToken(user.getString("uid")));
        data.put("name", user.getString("name"));
        data.put("phone", user.getString("phone"));
        data.put("vip", user.getString("vip"));
        data.put("vipdate", user.getString("vipdate"));
        data.put("img", user.getString("img"));
        return StubServer.answer(true, "登录成功", data);
    }

    /** The plain password from the app's sealed form (AES with the app's key, then Base64). */
    private static String open(String sealed) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("sxymiaocai_key16".getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(sealed)), StandardCharsets.UTF_8);
    }
}
