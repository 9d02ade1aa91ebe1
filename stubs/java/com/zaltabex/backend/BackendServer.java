// Stand-in for the app's backend server: a small HTTP+JSON server on this machine (the JDK's httpserver).
// Every call is a POST of a JSON object; the answer is {"code": 0 or 1, "msg": ..., "data": ...}.
package com.zaltabex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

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

    private synchronized Object answer(String path, JSONObject body) throws JSONException {
        switch (path) {
            case "/app/config":
                return config;
            case "/app/version":
                return new JSONObject().put("version_code", versionCode).put("version_name", "1." + versionCode + ".0")
                        .put("download_url", getUrl() + "app.apk");
            default:
                throw new IllegalArgumentException("未知的接口：" + path);
        }
    }
}
