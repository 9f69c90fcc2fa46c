/*
 * post starts a new thread for each call, which runs request. It then posts the raw reply string
 * to the main looper, where JsonUtil decides success or failure and the data object is extracted.
 * request returns null on any exception, so network errors also end in a callback on the main
 * thread.
 */
package com.quaratia.gamesdk.utils;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts JSON to the SDK server off the UI thread and answers on it: statusCode 1 is success, any
 * other reply or none is a failure with the reply's clientMessage (or the network error).
 */
public class HttpUtil {

    public interface Callback {

        void onSuccess(JSONObject data);

        void onFail(String msg);
    }

    public static void post(final String url, final JSONObject body, final Callback callback) {
        // Created on the calling thread but bound to the main looper, so replies reach the UI
        // thread whatever thread called post.
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        // A plain thread for each request, with no pool or limit, so requests can finish in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = request(url, body);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // After a network error result is null; it is passed to JsonUtil
                        // unchanged, and JsonUtil decides the failure message.
                        if (!JsonUtil.getJsonSuccess(result)) {
                            callback.onFail(JsonUtil.getResultMessage(result));
                            return;
                        }
                        JSONObject data = null;
                        try {
                            data = new JSONObject(result).optJSONObject("data");
                        } catch (JSONException e) {
                            LogUtils.e("reply " + result, e);
                        }
                        // A success with no data object, or with data that is not an object, gives
                        // an empty JSONObject, so onSuccess never receives null.
                        callback.onSuccess(data == null ? new JSONObject() : data);
                    }
                });
            }
        }).start();
    }

    private static String request(String url, JSONObject body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The limits are 5 s to connect and 5 s for each read. A slow server ends in a timeout
            // exception, which request turns into null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Codes of 400 and above are read from the error stream, so the server's error body
            // still reaches JsonUtil. getErrorStream can return null, and the loop then reads
            // nothing.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                reply.write(buf, 0, n);
            }
            // An empty reply gives an empty string, not null.
            return reply.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.e("request " + url + " failed", e);
            return null;
        } finally {
            if (conn != null) {
                // Runs after success and failure alike, releasing the connection.
                conn.disconnect();
            }
        }
    }
}
