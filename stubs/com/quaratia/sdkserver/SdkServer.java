/*
 * Requests are JSON bodies routed by the end of their path, and each field named as required must
 * be present and non-empty. The user map gives the same uid, counting up from 10001, to the same
 * channelCode and channelUserId pair. The order id joins the current time with a counter from 1,
 * and its callbackUrl is the base address plus order/notify. Every answer, refusals included, goes
 * out with HTTP status 200.
 */
package com.quaratia.sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the game SDK's server (which can't be had here): a JDK HttpServer on this machine,
 * at the address the settings name. It answers the SDK's three requests from what they carry:
 * device registration, the exchange of a channel user for one stable SDK user (with a new token
 * each time) and order creation (a new order id each time). A request that lacks a field it needs
 * is refused with a clientMessage naming it.
 */
public class SdkServer {

    private final HttpServer server;
    private final String baseUrl;
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final AtomicLong userSeq = new AtomicLong(10000);
    private final AtomicLong orderSeq = new AtomicLong(1);

    private SdkServer(String url) throws IOException {
        URI uri = URI.create(url);
        baseUrl = url.endsWith("/") ? url : url + "/";
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public static SdkServer start(String url) throws IOException {
        SdkServer sdkServer = new SdkServer(url);
        sdkServer.server.start();
        return sdkServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/device/register")) {
                reply = require(request, "deviceId", "appkey");
                if (reply == null) {
                    reply = success(Map.of());
                }
            } else if (path.endsWith("/user/exchange")) {
                reply = require(request, "appkey", "channelUserId", "token");
                if (reply == null) {
                    String key = request.optString("channelCode") + ":" + request.getString("channelUserId");
                    String uid = users.computeIfAbsent(key, k -> String.valueOf(userSeq.incrementAndGet()));
                    reply = success(Map.of("uid", uid, "token", UUID.randomUUID().toString()));
                }
            } else if (path.endsWith("/order/create")) {
                reply = require(request, "appkey", "userId", "goodsCode", "goodsPrice");
                if (reply == null) {
                    String orderId = "SDK" + System.currentTimeMillis() + "-" + orderSeq.getAndIncrement();
                    reply = success(Map.of("orderId", orderId, "callbackUrl", baseUrl + "order/notify"));
                }
            } else {
                reply = refusal("unknown request " + path);
            }
        } catch (JSONException e) {
            reply = refusal("request is not JSON");
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject require(JSONObject request, String... fields) {
        for (String field : fields) {
            if (request.isNull(field) || request.optString(field).isEmpty()) {
                return refusal(field + " is missing");
            }
        }
        return null;
    }

    private static JSONObject success(Map<String, String> data) {
        return new JSONObject(Map.of("statusCode", 1, "data", new JSONObject(data)));
    }

    private static JSONObject refusal(String message) {
        return new JSONObject(Map.of("statusCode", 0, "clientMessage", message));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return body.toString("UTF-8");
    }
}
