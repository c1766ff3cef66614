package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server, which can't be had here: a JDK HttpServer on a loopback port that
 * answers the endpoints the app calls, from the data files in stubs/server/data/ (one per area). Each endpoint
 * does the work on that data (filters by the params sent, pages by page_index, keeps what is
 * posted) and replies {code, msg, data}. Files it creates are served under /files/, the data's web
 * pages (agreement, privacy) as HTML.
 */
public class StubServer {

    /** One endpoint: the request's params in, the reply's data out. */
    public interface Endpoint {
        Object handle(Request request) throws ApiError;
    }

    /** A reply with a non-zero code. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public int intParam(String key, int defaultValue) {
            try {
                return Integer.parseInt(param(key).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public final JSONObject data;
    /** Every request seen, path and params, newest last. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer server;

    public StubServer(JSONObject data) {
        this.data = data;
    }

    /** Starts on a free loopback port with the data file and every endpoint. */
    public static StubServer start() throws IOException {
        JSONObject data = new JSONObject(true);
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(Paths.get(dataDir()))) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
                data.putAll(JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
            }
        }
        StubServer stub = new StubServer(data);
        Endpoints.registerAll(stub);
        stub.listen();
        return stub;
    }

    static String dataDir() {
        return System.getProperty("stub.dataDir", "stubs/server/data");
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path.startsWith("/") ? path : "/" + path, endpoint);
    }

    /** What the endpoints keep (posted rows), by name; starts as the data file's array of that name. */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, n -> {
            List<JSONObject> rows = new CopyOnWriteArrayList<>();
            if (data.getJSONArray(n) != null) {
                for (int i = 0; i < data.getJSONArray(n).size(); i++) {
                    rows.add(data.getJSONArray(n).getJSONObject(i));
                }
            }
            return rows;
        });
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Keeps a file and returns the URL it is served at. */
    public String serveFile(String name, byte[] content) {
        files.put(name, content);
        return baseUrl() + "/files/" + name;
    }

    public void stop() {
        server.stop(0);
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] content = files.get(path.substring("/files/".length()));
                if (content == null) {
                    send(exchange, 404, new byte[0], "text/plain");
                } else {
                    send(exchange, 200, content, "application/octet-stream");
                }
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, params);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Request request = new Request(path, params);
            requests.add(request);
            Endpoint endpoint = endpoints.get(path);
            JSONObject reply = new JSONObject(true);
            if (endpoint == null) {
                if (!sendPage(exchange, request)) {
                    send(exchange, 404, ("no endpoint " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                }
                return;
            }
            try {
                Object result = endpoint.handle(request);
                reply.put("code", 0);
                reply.put("msg", "成功");
                reply.put("data", result);
            } catch (ApiError e) {
                reply.put("code", e.code);
                reply.put("msg", e.getMessage());
            }
            send(exchange, 200, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /**
     * The web pages of the data file ("pages": agreement, privacy ...) as plain HTML, chosen by path
     * and id; an id unknown at a page's path gets a 404. False when no page has this path.
     */
    private boolean sendPage(HttpExchange exchange, Request request) throws IOException {
        boolean pathKnown = false;
        for (JSONObject page : table("pages")) {
            if (page.getString("path").equals(request.path)) {
                pathKnown = true;
                if (page.getString("id").equals(request.param("id"))) {
                    String html = "<html><head><meta charset=\"utf-8\"><title>" + page.getString("title")
                            + "</title></head><body><h1>" + page.getString("title") + "</h1><p>"
                            + page.getString("text") + "</p></body></html>";
                    send(exchange, 200, html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
                    return true;
                }
            }
        }
        if (pathKnown) {
            send(exchange, 404, ("no page " + request.param("id")).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        return pathKnown;
    }

    /** Rows of a list, page by page (page_index from 1). */
    public static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become params; a file part's params hold its file name under "name#filename". */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (fileName.find()) {
                params.put(name.group(1) + "#filename", fileName.group(1));
                params.put(name.group(1) + "#size", String.valueOf(value.length()));
            } else {
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
