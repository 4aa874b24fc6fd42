package com.example.zyh.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

/** Orders and WeChat Pay. No request pays an order: only a test's call of markPaid does. */
public class OrderApi {

    static void register(final StubServer server) {
        server.endpoint("/webapp/order/list", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                if (server.user(request) == null) {
                    return StubServer.stale();
                }
                String status = request.get("status");
                List<Object> found = new ArrayList<>();
                for (Object o : orders(server)) {
                    JSONObject order = (JSONObject) o;
                    if (order.getString("uid").equals(request.get("userid"))
                            && ("".equals(status) || status.equals(order.getString("payState")))) {
                        found.add(order);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("page", StubServer.page(found, request.getInt("start", 1), request.getInt("size", 5)));
                return StubServer.answer(true, "查询成功", data);
            }
        });
        server.endpoint("/webapp/order/cancel", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject order = order(server, request);
                if (order == null || !"INIT".equals(order.getString("payState"))) {
                    return order == STALE ? StubServer.stale() : StubServer.answer(false, "该订单不能取消", null);
                }
                orders(server).remove(order);
                return StubServer.answer(true, "订单已取消", null);
            }
        });
        server.endpoint("/webapp/pay/wxPrepay", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                JSONObject order = order(server, request);
                if (order == null || !"INIT".equals(order.getString("payState"))) {
                    return order == STALE ? StubServer.stale() : StubServer.answer(false, "该订单不能支付", null);
                }
                JSONObject wx = server.data("order").getJSONObject("wx");
                // The prepay id is made up here from a random UUID rather than coming from WeChat
                // Pay's unified order request, so WeChat Pay holds no order under it.
                order.put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
                // signed as WeChat Pay signs: the fields in name order, then the key, MD5
                JSONObject data = new JSONObject(new TreeMap<String, Object>());
                data.put("appid", wx.getString("appid"));
                data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                data.put("package", "Sign=WXPay");
                data.put("partnerid", wx.getString("partnerid"));
                data.put("prepayid", order.getString("prepayId"));
                data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                String text = "";
                for (String key : data.keySet()) {
                    text += key + "=" + data.getString(key) + "&";
                }
                byte[] md5 = MessageDigest.getInstance("MD5").digest((text + "key=" + wx.getString("key")).getBytes("UTF-8"));
                data.put("sign", String.format("%032X", new BigInteger(1, md5)));
                return StubServer.answer(true, "下单成功", data);
            }
        });
        server.endpoint("/webapp/order/detail", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject order = order(server, request);
                return order == STALE ? StubServer.stale() : order == null ? StubServer.answer(false, "订单不存在", null)
                        : StubServer.answer(true, "查询成功", order);
            }
        });
        server.endpoint("/webapp/pay/wxResult", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject order = order(server, request);
                if (order == STALE) {
                    return StubServer.stale();
                } else if (order == null) {
                    return StubServer.answer(false, "订单不存在", null);
                } else if ("INIT".equals(order.getString("payState"))) {
                    JSONObject wait = StubServer.answer(false, "等待支付结果", null);
                    wait.put("result", "wait");
                    return wait;
                }
                JSONObject data = new JSONObject();
                data.put("page", new Object[]{order});
                return StubServer.answer(true, "支付成功", data);
            }
        });
    }

    /** For tests only: pays the order as TH199, TH999, COURSE or a membership card of "cards". */
    public static void markPaid(StubServer server, int orderId, String cardType) {
        synchronized (server) {
            for (Object o : orders(server)) {
                JSONObject order = (JSONObject) o;
                if (order.getIntValue("orderId") == orderId) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long now = System.currentTimeMillis();
                    if (!cardType.matches("TH199|TH999|COURSE")) {
                        JSONObject card = server.data("order").getJSONObject("cards").getJSONObject(cardType);
                        long hours = card.getLongValue("hours");
                        JSONObject record = new JSONObject();
                        record.put("memberType", card.getIntValue("memberType"));
                        record.put("endDate", hours > 0 ? format.format(new Date(now + hours * 3600000L)) : "");
                        order.put("memberRecord", record);
                        order.put("cardtypetitle", card.getString("title"));
                        // the member fields of the user's information follow the card's record
                        JSONObject user = server.users.get(order.getString("uid"));
                        user.put("vip", String.valueOf(record.getIntValue("memberType")));
                        user.put("vipdate", record.getString("endDate"));
                    }
                    order.put("cardType", cardType);
                    order.put("payState", "SUCCESS");
                    order.put("realPrice", order.get("price"));
                    order.put("payTime", format.format(new Date(now)));
                    order.put("externalOrderNo", "42" + now);
                }
            }
        }
    }

    private static final JSONObject STALE = new JSONObject();

    private static JSONArray orders(StubServer server) {
        return server.data("order").getJSONArray("orders");
    }

    /** The user's order of the orderId or prepay_id asked for; STALE for a stale token. */
    private static JSONObject order(StubServer server, StubServer.Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return STALE;
        }
        String uid = user.getString("uid");
        for (Object o : orders(server)) {
            JSONObject order = (JSONObject) o;
            if (order.getString("uid").equals(uid) && (order.getIntValue("orderId") == request.getInt("orderId", -1)
                    || request.get("prepay_id").equals(order.getString("prepayId")))) {
                return order;
            }
        }
        return null;
    }
}
