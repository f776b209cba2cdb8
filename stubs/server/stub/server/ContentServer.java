/*
 * Stand-in for the app's content server: the real HTTP JSON API (hosts api.culture-travel.example,
 * api.travel.example, wlz-api.whlyw.net) cannot be had here, so this small server answers the
 * same paths on a free loopback port, computing each answer from the data files beside it (see Api).
 * Built on com.sun.net.httpserver.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Routes each request by path on daemon threads: "/img/" paths get a generated one-colour PNG
 * seeded from the path's hash, "/vr/" paths get a small HTML page built from the hot_detail answer
 * for that id, and all other paths go to Api. Api's answer is sent as {"data": ...}, a null answer
 * as a 404 with a message, and a runtime failure as a 500 with the exception text. The port is
 * bound in the constructor, so base() is known before start() begins serving.
 */
public final class ContentServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "content-server");
        t.setDaemon(true);
        return t;
    });
    private final String base;
    private final Api api;

    private ContentServer() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        api = new Api(base);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static ContentServer start() throws IOException {
        ContentServer s = new ContentServer();
        s.http.start();
        return s;
    }

    /** "http://127.0.0.1:PORT": what replaces the scheme and host of every API URL. */
    public String base() {
        return base;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.hashCode()));
                return;
            }
            if (path.startsWith("/vr/")) {
                Object spot = api.answer("/bo/api/v1/dest/detail/res/hot_detail",
                        query("destId=" + path.substring(4).replace(".html", "")));
                String name = String.valueOf(((Map<?, ?>) spot).get("destName"));
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                        + "</h1><img src=\"" + ((Map<?, ?>) spot).get("imgUrl") + "\" width=\"100%\"></body></html>";
                send(ex, ((Map<?, ?>) spot).isEmpty() ? 404 : 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object data;
            try {
                data = api.answer(path, query(ex.getRequestURI().getRawQuery()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "application/json; charset=utf-8", Json.write(Api.obj("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = Json.write(data == null ? Api.obj("message", "no such path: " + path) : Api.obj("data", data))
                    .getBytes(StandardCharsets.UTF_8);
            send(ex, data == null ? 404 : 200, "application/json; charset=utf-8", body);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    /** Query parameters, URL-decoded as UTF-8; a missing parameter reads as "". The first of repeated names wins. */
    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>() {
            @Override
            public String get(Object k) {
                return getOrDefault(k, "");
            }
        };
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (!part.isEmpty()) m.putIfAbsent(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && isHex(s, i + 1) && isHex(s, i + 2)) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+') {
                b.write(' ');
            } else {
                b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static boolean isHex(String s, int i) {
        return i < s.length() && Character.digit(s.charAt(i), 16) >= 0;
    }

    /** An 8x8 PNG of one soft colour picked from the seed. */
    static byte[] png(int seed) throws IOException {
        int w = 8, h = 8;
        byte[] rgb = {(byte) (96 + (seed & 0x7f)), (byte) (96 + (seed >> 8 & 0x7f)), (byte) (96 + (seed >> 16 & 0x7f))};
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) z.write(rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(OutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
