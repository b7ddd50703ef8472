/* Stand-in for the app's shop server and image hosts: a small HTTP server on 127.0.0.1 that answers
 * every path the app posts to, from seed data (seed/*.json beside this file) kept in memory, and
 * serves a plain placeholder PNG for any picture URL. The app reaches it through the JVM's
 * http.proxyHost / http.proxyPort settings, so the URLs in the app stay as they are. */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ShopServer {
    /** Where the app's requests go: Url_Base.appUrl and the upload URL end their host part with this. */
    static final String CONSOLE = "/administration/console/";

    /** A request as the routes see it: the form (or multipart text) parameters and the raw body. */
    public static class Request {
        public final Map<String, String> params;
        public final byte[] body;
        public final String contentType;

        Request(Map<String, String> params, byte[] body, String contentType) {
            this.params = params;
            this.body = body;
            this.contentType = contentType;
        }

        /** A parameter, or "" when it was not sent. */
        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** One path's answer: the JSON text the app reads. */
    public interface Route {
        String answer(Request request) throws Exception;
    }

    private final HttpServer http;
    private final java.util.concurrent.ExecutorService workers = Executors.newFixedThreadPool(4);
    final Map<String, Route> routes = new HashMap<>();
    public final Store store;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(workers);
        http.createContext("/", this::handle);
        store = new Store();
        CatalogRoutes.register(this);
        PromotionRoutes.register(this);
        UserRoutes.register(this);
    }

    /** Starts a server on the given loopback port (0: a free one). */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    /** Points this JVM's HTTP connections at the server, so that the app's URLs reach it unchanged. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** This server's own address, for URLs that are fetched without the proxy (the update download). */
    public String ownUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        workers.shutdown();
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            int at = path.indexOf(CONSOLE);
            if (at >= 0) {
                Route route = routes.get(path.substring(at + CONSOLE.length()));
                if (route == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> params = new LinkedHashMap<>();
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                if (exchange.getRequestURI().getRawQuery() != null) {
                    parseForm(exchange.getRequestURI().getRawQuery(), params);
                }
                String json;
                synchronized (store) {
                    json = route.answer(new Request(params, body, type));
                }
                send(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".apk")) {
                send(exchange, 200, "application/vnd.android.package-archive", store.downloadFile());
            } else {
                send(exchange, 200, "image/png", placeholderPng(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** A plain one-colour 64x64 PNG; the colour follows the picture's path, so pictures tell apart. */
    static byte[] placeholderPng(String path) throws IOException {
        int h = path.hashCode();
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, (64 + (h & 0x7f)) << 16 | (64 + ((h >> 8) & 0x7f)) << 8 | (64 + ((h >> 16) & 0x7f)));
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Runs the server on the port given (default 8099) until the process ends. */
    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("shop server on " + server.ownUrl());
    }
}
