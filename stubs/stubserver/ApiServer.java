/*
 * Stand-in for the app's HTTP API server (the endpoints of DefaultService behind SportRetro),
 * which can't be had here. A small HTTP server on this machine: it keeps its data in memory,
 * seeded from seed.json beside this file, and computes every answer from that data and the
 * request. Each area of the app registers its endpoints in a module of its own (see MODULES).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {
    /** The modules that serve the endpoints, one an area of the app. */
    static Module[] modules() {
        return new Module[]{
                new HomeApi(),
                new StartApi(),
                new MatchApi(),
                new LoginApi(),
                new MineApi(),
                new VenueApi(),
                new SportApi(),
                new SkipRopeApi(),
                new WebApi(),
        };
    }

    /** An area's endpoints. */
    public interface Module {
        void register(ApiServer server);
    }

    /** One endpoint: returns the value that goes under "result", or throws ApiError. */
    public interface Route {
        Object handle(Request request) throws ApiError;
    }

    /** A reply whose resultCode is not 200. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A route's answer that is an HTML page rather than a JSON reply. */
    public static class Page {
        public final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** A request: the path, and every parameter of its query, form, multipart text parts or JSON body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public static final File DEFAULT_SEED = new File("stubs/stubserver/seed.json");

    /** The data, as read from the seed file and changed by the calls since. */
    public final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public ApiServer(File seed) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Module module : modules()) {
            module.register(this);
        }
    }

    /** Serves a path (as DefaultService names it, without a leading slash) for GET and POST. */
    public void route(String path, Route route) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, route);
    }

    public ApiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    /** The address the app's API setting is pointed at, with a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath().replaceFirst("^/+", ""));
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        if (request.path.startsWith("files/")) {
            send(exchange, 200, "image/png", placeholderPng(request.path));
            return;
        }
        String type = request.header("content-type") == null ? "" : request.header("content-type");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(e ->
                    request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request.params);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        Route route = routes.get(request.path);
        int status = 200;
        if (route == null) {
            status = 404;
            reply.put("resultCode", 404);
            reply.put("resultMsg", "no such endpoint: " + request.path);
        } else {
            try {
                Object result;
                synchronized (data) {
                    result = route.handle(request);
                }
                reply.put("resultCode", 200);
                reply.put("resultMsg", "success");
                reply.put("result", result);
            } catch (ApiError e) {
                reply.put("resultCode", e.code);
                reply.put("resultMsg", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply.put("resultCode", 500);
                reply.put("resultMsg", String.valueOf(e));
            }
        }
        boolean page = reply.get("result") instanceof Page;
        byte[] out = (page ? ((Page) reply.get("result")).html : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        send(exchange, status, (page ? "text/html" : "application/json") + ";charset=UTF-8", out);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The images the data names (files/...): a plain placeholder, one light solid colour per path. */
    private static byte[] placeholderPng(String path) throws IOException {
        int width = 320, height = 180, rgb = path.hashCode() | 0x808080;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            pixels.write(0);
            for (int x = 0; x < width; x++) {
                pixels.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.array());
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(deflated)) {
            z.write(pixels.toByteArray());
        }
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            into.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java stubserver.ApiServer [port] */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(DEFAULT_SEED).start(args.length > 0 ? Integer.parseInt(args[0]) : 8087);
        System.out.println("API stand-in server at " + server.baseUrl());
    }
}
