package com.zaltabex.libbasecoreui.net;

import com.zaltabex.libbasecoreui.BaseApplication;
import com.zaltabex.libbasecoreui.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The app's client for its backend: each call posts a JSON object and reads back
 * {"code", "msg", "data"}, code 0 meaning success. Call it off the main thread.
 */
public class ApiClient {

    /**
     * The server_url setting, or the system property server.url when set.
     */
    private static String getBaseUrl() {
        return System.getProperty("server.url", BaseApplication.getApplication().getString(R.string.server_url));
    }

    /**
     * A failed connection answers code -1 with a message the user can read.
     */
    public static JSONObject post(String path, JSONObject body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            return new JSONObject(Map.of("code", -1, "msg", "网络连接失败，请稍后重试"));
        }
    }

    public static JSONObject post(String path) {
        return post(path, new JSONObject());
    }
}
