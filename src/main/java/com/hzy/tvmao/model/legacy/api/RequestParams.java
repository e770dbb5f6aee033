package com.hzy.tvmao.model.legacy.api;

import com.hzy.tvmao.utils.callback.ProgressCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one request, sent as a form.
 */
public class RequestParams extends HashMap<String, String> {
    public enum ParamType { http }

    public ParamType paramType = ParamType.http;

    public void setParamType(ParamType paramType) {
        this.paramType = paramType;
    }

    /**
     * Posts these parameters and the streams as one multipart form, each stream as a file under
     * its name; returns the answer's body. The progress callback, when given, hears each chunk.
     */
    public String upload(String url, Map<String, String> headers, String[] names, InputStream[] streams,
                         ProgressCallback callback) throws IOException {
        String boundary = "----KKBoundary" + System.currentTimeMillis();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : entrySet()) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (int i = 0; i < names.length; i++) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + names[i]
                    + "\"; filename=\"" + names[i] + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            try (InputStream in = streams[i]) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        byte[] bytes = body.toByteArray();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) conn.setRequestProperty(e.getKey(), e.getValue());
            }
            try (OutputStream out = conn.getOutputStream()) {
                for (int off = 0; off < bytes.length; off += 8192) {
                    out.write(bytes, off, Math.min(8192, bytes.length - off));
                    if (callback != null) callback.onProgress(Math.min(off + 8192, bytes.length), bytes.length);
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) answer.write(buf, 0, n);
                return answer.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
