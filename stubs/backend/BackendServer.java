// Stand-in for the app's back end, which can't be had: a small HTTP server on this machine,
// keeping its data in memory, seeded from seed.json beside it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every reply is the envelope {"code", "msg", "data"}: code 0 is success. A route that needs a
 * signed-in user answers 401 when the request's bearer token is unknown.
 */
public class BackendServer {
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** An answer other than success: the code and the message the app shows. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its method, path, parameters (query and form body) and the signed-in user. */
    public static class Call {
        public String method;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public JsonObject user;
        public byte[] body;

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    /** A reply sent as it is, outside the envelope (the OSS object store answers so). */
    public static class Raw {
        public final int status;
        public final byte[] body;
        public final Map<String, String> headers = new HashMap<>();

        public Raw(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    public static final int TOKEN_EXPIRED = 401;
    public static final Gson gson = new Gson();

    /** The data: one JSON object of named lists, as seed.json gives them. */
    public final JsonObject data;
    /** Signed-in tokens and their user's username. */
    public final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> openRoutes = new HashMap<>();
    private final Map<String, Handler> openPrefixes = new LinkedHashMap<>();
    private HttpServer server;

    public BackendServer() {
        InputStream seed = BackendServer.class.getResourceAsStream("seed.json");
        data = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        AuthApi.register(this);
        PublishApi.register(this);
        MembersApi.register(this);
        MessagesApi.register(this);
        AccountApi.register(this);
        LibraryApi.register(this);
        PostsApi.register(this);
        SettingsApi.register(this);
    }

    /** A route for signed-in users. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route anyone may call. */
    public void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        openRoutes.put(path, handler);
    }

    /** One handler, anyone may call, for every path under the prefix. */
    public void openPrefix(String prefix, Handler handler) {
        openPrefixes.put(prefix, handler);
    }

    public String issueToken(String username) {
        String token = UUID.randomUUID().toString();
        synchronized (this) {
            tokens.put(token, username);
        }
        return token;
    }

    public JsonObject findUser(String username) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(username)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public BackendServer start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) {
        JsonObject reply = new JsonObject();
        Object raw = null;
        try {
            Call call = new Call();
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getPath();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            call.body = body.toByteArray();
            parse(exchange.getRequestURI().getRawQuery(), call.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(call.body, StandardCharsets.UTF_8), call.params);
            }
            Handler handler = routes.get(call.path);
            boolean open = openRoutes.containsKey(call.path);
            for (Map.Entry<String, Handler> prefix : openPrefixes.entrySet()) {
                if (handler == null && call.path.startsWith(prefix.getKey())) {
                    handler = prefix.getValue();
                    open = true;
                }
            }
            if (handler == null) {
                throw new ApiError(404, "No such API: " + call.path);
            }
            synchronized (this) {
                if (!open) {
                    String auth = exchange.getRequestHeaders().getFirst("Authorization");
                    String username = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
                    if (username == null) {
                        throw new ApiError(TOKEN_EXPIRED, "Your sign-in has expired, please sign in again");
                    }
                    call.user = findUser(username);
                }
                raw = handler.handle(call);
                if (!(raw instanceof Raw)) {
                    reply.add("data", gson.toJsonTree(raw));
                }
            }
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.addProperty("code", 500);
            reply.addProperty("msg", String.valueOf(e));
        }
        try {
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (raw instanceof Raw) {
                bytes = ((Raw) raw).body;
                for (Map.Entry<String, String> header : ((Raw) raw).headers.entrySet()) {
                    exchange.getResponseHeaders().set(header.getKey(), header.getValue());
                }
            }
            exchange.sendResponseHeaders(raw instanceof Raw ? ((Raw) raw).status : 200, bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void parse(String query, Map<String, String> params) throws Exception {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Starts the server on the port given (default 8080) and keeps it running. */
    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Back-end stand-in at " + server.baseUrl());
    }
}
