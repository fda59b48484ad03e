// Stand-in for the app's backend server (the real one can't be had here).
// Started alone (main) or in-process by tests; state is in memory, seeded from /backend/seed.json.
package com.cyvirex.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    static class Err extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Err(int status, String msg) { super(msg); this.status = status; }
    }

    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final JSONArray items;
    private final JSONObject channels;
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    private final Map<String, Integer> activations = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JSONArray log = new JSONArray();
    private int fileSeq = 0;
    private HttpServer server;
    private ExecutorService pool;

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IOException("/backend/seed.json not on classpath");
            JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
            for (Object o : seed.getJSONArray("users")) users.put(((JSONObject) o).getString("userid"), (JSONObject) o);
            items = seed.getJSONArray("items");
            channels = seed.getJSONObject("channels");
        }
    }

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer();
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.pool = Executors.newFixedThreadPool(4);
            b.server.setExecutor(b.pool);
            b.server.createContext("/", b::serve);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer b = start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + b.port());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            int status = 200;
            byte[] out;
            String type = "application/json;charset=utf-8";
            try {
                if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                    out = file(path.substring(7));
                    type = sniff(out);
                } else if (path.matches("/\\w+\\.html") && BackendServer.class.getResource("/backend" + path) != null) {
                    try (InputStream in = BackendServer.class.getResourceAsStream("/backend" + path)) { out = in.readAllBytes(); }
                    type = "text/html;charset=utf-8";
                } else {
                    Map<String, String> p = form(ex.getRequestURI().getRawQuery());
                    if (!path.equals("/api/upload")) p.putAll(form(new String(body, StandardCharsets.UTF_8)));
                    String host = ex.getRequestHeaders().getFirst("Host");
                    synchronized (this) { out = reply(0, "data", handle(path, p, body, host == null ? "127.0.0.1:" + port() : host)); }
                }
            } catch (Err e) {
                status = e.status;
                out = reply(1, "msg", e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                out = reply(1, "msg", String.valueOf(e));
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } finally {
            ex.close();
        }
    }

    private Object handle(String path, Map<String, String> p, byte[] body, String host) {
        switch (path) {
            case "/api/attention/list": {
                JSONArray a = new JSONArray();
                JSONObject u = users.get(p.getOrDefault("userid", ""));
                if (u != null) for (Object id : u.getJSONArray("follows")) if (users.containsKey(id)) a.add(userOut(users.get(id)));
                return a;
            }
            case "/api/fans/list": {
                JSONArray a = new JSONArray();
                String id = p.getOrDefault("userid", "");
                for (JSONObject u : users.values()) if (u.getJSONArray("follows").contains(id)) a.add(userOut(u));
                return a;
            }
            case "/api/item/list": return items;
            case "/api/activation/info/flow": {
                device(p);
                String ch = p.getOrDefault("channel", "");
                return obj("promotionChannel", ch, "channelNo", channels.getString(ch) == null ? "" : channels.getString(ch));
            }
            case "/api/device/active": {
                String aid = device(p);
                return String.valueOf(activations.computeIfAbsent(aid, k -> activations.size() + 1));
            }
            case "/api/upload": {
                String name = req(p, "name").replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
                if (body.length == 0) throw new Err(400, "empty body");
                String stored = (++fileSeq) + "_" + name;
                files.put(stored, body);
                return "http://" + host + "/files/" + stored;
            }
            case "/api/image/audit": {
                String url = req(p, "url");
                int i = url.lastIndexOf("/files/");
                byte[] b = i < 0 ? null : files.get(url.substring(i + 7));
                return b != null && !sniff(b).equals("application/octet-stream") ? "0" : "1";
            }
            case "/api/ai/reply": {
                String uid = req(p, "userid"), aid = req(p, "anchorId"), msg = p.getOrDefault("message", "");
                String reply = user(aid).getString("nickname") + "：收到「" + msg + "」";
                logMsg(uid, aid, "text", msg);
                logMsg(aid, uid, "text", reply);
                return reply;
            }
            case "/api/user/info": return userOut(user(req(p, "userid")));
            case "/api/user/status": {
                JSONObject u = user(req(p, "userid"));
                return obj("status", u.getString("status"), "bindId", u.getString("bindId") == null ? "" : u.getString("bindId"));
            }
            case "/api/message/send": {
                String uid = req(p, "userid");
                user(req(p, "peerId"));
                return logMsg(uid, p.get("peerId"), p.getOrDefault("type", ""), p.getOrDefault("content", ""));
            }
            case "/api/user/register": {
                String nick = req(p, "nickname");
                long max = 0;
                for (String id : users.keySet()) try { max = Math.max(max, Long.parseLong(id)); } catch (NumberFormatException ignored) { }
                String id = String.valueOf(max + 1), photo = p.getOrDefault("photo", ""), age = p.getOrDefault("age", "");
                users.put(id, obj("userid", id, "nickname", nick, "photo", photo, "age", age, "sex", p.getOrDefault("sex", ""), "coin", 0,
                        "status", "在线", "bindId", "", "follows", new JSONArray(), "album", new JSONArray()));
                return obj("userid", id, "nickname", nick, "photo", photo, "age", age);
            }
            case "/api/album/list": {
                JSONObject u = users.get(p.getOrDefault("userid", ""));
                return u == null ? new JSONArray() : u.getJSONArray("album");
            }
            case "/api/album/delete": {
                JSONArray album = user(req(p, "userid")).getJSONArray("album");
                for (String url : req(p, "urls").split(",")) album.remove(url.trim());
                return album;
            }
            default: throw new Err(404, "no such path: " + path);
        }
    }

    private String device(Map<String, String> p) {
        String aid = p.getOrDefault("androidid", "");
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"imei", "ipv6", "channel", "oaid", "androidid", "ua", "mac", "packName"}) d.put(k, p.getOrDefault(k, ""));
        devices.put(aid, d);
        return aid;
    }

    private int logMsg(String from, String to, String type, String content) {
        log.add(obj("userid", from, "peerId", to, "type", type, "content", content, "time", System.currentTimeMillis()));
        return log.size() - 1;
    }

    private JSONObject user(String id) {
        JSONObject u = users.get(id);
        if (u == null) throw new Err(404, "unknown user: " + id);
        return u;
    }

    private static JSONObject userOut(JSONObject u) {
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"userid", "nickname", "photo", "age", "coin"}) r.put(k, u.get(k));
        return r;
    }

    private static String req(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.isEmpty()) throw new Err(400, "missing param: " + k);
        return v;
    }

    private synchronized byte[] file(String name) {
        byte[] b = files.get(name);
        if (b == null) throw new Err(404, "unknown file: " + name);
        return b;
    }

    private static String sniff(byte[] b) {
        if (b.length >= 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length >= 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 && (b[2] & 0xff) == 0xFF) return "image/jpeg";
        if (b.length >= 4 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') return "image/gif";
        return "application/octet-stream";
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            String[] a = kv.split("=", 2);
            m.put(URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject r = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static byte[] reply(int code, String key, Object value) {
        return JSON.toJSONString(obj("code", code, key, value), SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }
}
