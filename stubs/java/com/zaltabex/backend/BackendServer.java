// Stand-in for the app's backend server: a small HTTP+JSON server on this machine (the JDK's httpserver).
// Every call is a POST of a JSON object; the answer is {"code": 0 or 1, "msg": ..., "data": ...}.
package com.zaltabex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    private final HttpServer server;
    /**
     * The switch config the app fetches at start.
     */
    public final JSONObject config = new JSONObject();
    /**
     * The latest app version that the update check is told of.
     */
    public int versionCode = 1;
    /**
     * Users by phone: phone, password, user_name, is_vip, is_forever_vip; and phone by token.
     */
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * The feedback received, each with its content and contact.
     */
    public final List<JSONObject> feedback = new ArrayList<>();
    /**
     * The billing stand-in: it answers every payment unpaid, unless a test's own call sets this.
     */
    public boolean billingAnswersPaid;
    private final List<JSONObject> orders = new ArrayList<>();

    private BackendServer(HttpServer server) throws JSONException {
        this.server = server;
        config.put("pay_status", 1).put("ad_status", 1).put("feedback_type", 1)
                .put("pay_channel_type", 1).put("wechat_pay_type", 1);
    }

    /**
     * Starts on a free port of this machine.
     */
    public static BackendServer start() throws IOException, JSONException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BackendServer backend = new BackendServer(http);
        http.createContext("/", backend::handle);
        http.start();
        return backend;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            try {
                answer.put("code", 0).put("msg", "成功").put("data", answer(exchange.getRequestURI().getPath(), body));
            } catch (IllegalArgumentException e) {
                answer.put("code", 1).put("msg", e.getMessage());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Sign-in is a plain stand-in: any phone with a password of 6 or more characters registers.
     */
    private JSONObject register(String phone, String password) throws JSONException {
        if (phone.isEmpty() || password.isEmpty()) {
            throw new IllegalArgumentException("请输入手机号和密码");
        }
        if (password.length() < 6) {
            throw new IllegalArgumentException("密码至少6位");
        }
        if (users.containsKey(phone)) {
            throw new IllegalArgumentException("该手机号已注册，请直接登录");
        }
        users.put(phone, new JSONObject().put("phone", phone).put("password", password)
                .put("user_name", "用户" + phone.substring(Math.max(0, phone.length() - 4))).put("is_vip", 0).put("is_forever_vip", 0));
        return login(phone, password);
    }

    private JSONObject login(String phone, String password) throws JSONException {
        if (phone.isEmpty() || password.isEmpty()) {
            throw new IllegalArgumentException("请输入手机号和密码");
        }
        JSONObject user = users.get(phone);
        if (user == null) {
            throw new IllegalArgumentException("该手机号未注册");
        }
        if (!user.optString("password").equals(password)) {
            throw new IllegalArgumentException("密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        return new JSONObject().put("token", token).put("user", publicUser(user));
    }

    /**
     * An order of the plan, paid through the billing stand-in. A paid order makes the user a member,
     * for ever with plan type 3; an auto-renew plan (type over 100) also starts its agreement.
     */
    private JSONObject order(JSONObject user, int goodsId, String payChannel) throws JSONException, IOException {
        JSONObject goods = null;
        JSONArray list = goods();
        for (int i = 0; i < list.length(); i++) {
            goods = list.getJSONObject(i).optInt("id") == goodsId ? list.getJSONObject(i) : goods;
        }
        if (goods == null) {
            throw new IllegalArgumentException("没有这个套餐");
        }
        JSONObject order = new JSONObject().put("order_id", orders.size() + 1).put("phone", user.optString("phone"))
                .put("goods_id", goodsId).put("pay_channel", payChannel).put("paid", billingAnswersPaid);
        orders.add(order);
        if (billingAnswersPaid) {
            user.put("is_vip", 1);
            user.put("is_forever_vip", goods.optInt("vip_type") == 3 ? 1 : user.optInt("is_forever_vip"));
            user.put("renew_active", goods.optInt("vip_type") > 100 ? 1 : user.optInt("renew_active"));
        }
        return order;
    }

    /**
     * The plans, from the data file.
     */
    private static JSONArray goods() throws JSONException, IOException {
        return new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/data/goods.json")), StandardCharsets.UTF_8));
    }

    /**
     * The user of the body's token.
     */
    private JSONObject user(JSONObject body) {
        JSONObject user = users.get(tokens.get(body.optString("token")));
        if (user == null) {
            throw new IllegalArgumentException("登录已失效，请重新登录");
        }
        return user;
    }

    private static JSONObject publicUser(JSONObject user) throws JSONException {
        JSONObject copy = new JSONObject(user.toString());
        copy.remove("password");
        return copy;
    }

    private synchronized Object answer(String path, JSONObject body) throws JSONException, IOException {
        switch (path) {
            case "/app/config":
                return config;
            case "/app/version":
                return new JSONObject().put("version_code", versionCode).put("version_name", "1." + versionCode + ".0")
                        .put("download_url", getUrl() + "app.apk");
            case "/user/register":
                return register(body.optString("phone"), body.optString("password"));
            case "/user/login":
                return login(body.optString("phone"), body.optString("password"));
            case "/user/info":
                return publicUser(user(body));
            case "/user/rename":
                if (body.optString("user_name").trim().isEmpty()) {
                    throw new IllegalArgumentException("请输入昵称");
                }
                return publicUser(user(body).put("user_name", body.optString("user_name").trim()));
            case "/user/delete":
                users.remove(user(body).optString("phone"));
                tokens.values().removeIf(phone -> !users.containsKey(phone));
                return new JSONObject();
            case "/goods/list":
                return new JSONObject().put("list", goods());
            case "/pay/sign_status":
                return new JSONObject().put("active", user(body).optInt("renew_active") == 1);
            case "/pay/order":
                return order(user(body), body.optInt("goods_id"), body.optString("pay_channel"));
            case "/feedback":
                if (body.optString("content").trim().isEmpty()) {
                    throw new IllegalArgumentException("请输入反馈内容");
                }
                feedback.add(body);
                return new JSONObject();
            default:
                throw new IllegalArgumentException("未知的接口：" + path);
        }
    }
}
