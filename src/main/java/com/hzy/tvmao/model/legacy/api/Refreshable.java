package com.hzy.tvmao.model.legacy.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hzy.tvmao.utils.json.GsonProxy;
import com.hzy.tvmao.utils.json.KKJsonProxy;
import com.hzy.tvmao.utils.json.TypeReference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends one request to the server as a plain HTTP form POST and reads its answer, a JSON array
 * [code, message, data], into an ApiResponse whose data has the type asked for.
 */
public class Refreshable {
    private static final KKJsonProxy json = new GsonProxy();

    public static <T> ApiResponse<T> request(String url, Map<String, String> params, Class<T> type) throws IOException {
        return parse(post(url, params), type);
    }

    public static <T> ApiResponse<T> request(String url, Map<String, String> params, TypeReference<T> type) throws IOException {
        return parse(post(url, params), type.getType());
    }

    public static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) continue;
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                return body.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    private static <T> ApiResponse<T> parse(String body, Type type) {
        JsonArray array = JsonParser.parseString(body).getAsJsonArray();
        ApiResponse<T> response = new ApiResponse<>();
        response.rawBytes = body.getBytes(StandardCharsets.UTF_8);
        response.respCode = array.size() > 0 ? array.get(0).getAsInt() : 0;
        response.respMsg = array.size() > 1 && !array.get(1).isJsonNull() ? array.get(1).getAsString() : "";
        JsonElement data = array.size() > 2 ? array.get(2) : null;
        if (data != null && !data.isJsonNull()) {
            response.data = json.fromJsonByType(data.toString(), new TypeReference<T>(type));
        }
        return response;
    }
}
