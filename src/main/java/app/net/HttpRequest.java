/*
 * enqueue merges AppConfig.params with the caller's map, captures the current token, records the
 * request in the shared pending list and runs call on a shared cached thread pool. The parsed
 * envelope then goes to deliver, which posts to ApiClient.mainHandler, removes the request from
 * pending and routes the result. Cancelling only sets a flag that deliver checks, so a cancelled
 * request still reaches the server but its callback is skipped. The get, post, send, execute and
 * request overloads differ only in the HTTP method they choose.
 */
package app.net;

import app.common.LogoutManager;
import app.util.CallerLog;
import lib.common.ApiClient;
import lib.common.net.AppConfig;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request to the app's server. The caller tags it with its owner (activity, context, owner or
 * caller) and cancelAll/cancel drop every pending request of that owner. The reply is the envelope
 * {"code", "msg", "data"}: code 0 hands data, parsed into the callback's type argument, to
 * onSuccess; another code goes to onError with the server's message, and an expired token, while it
 * is still the app's, to the listener registered with LogoutManager. Results arrive on the main thread. The leading flag that
 * most callers pass changes nothing here.
 */
public class HttpRequest {
    public static final int CODE_OK = 0;
    public static final int CODE_TOKEN_EXPIRED = 401;
    public static final int CODE_NETWORK = -1;

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final List<HttpRequest> pending = new ArrayList<>();
    private static final Gson gson = new Gson();

    /**
     * Owner tags, checked in this order by tag(); set one before sending so cancel can find the
     * request.
     */
    public Object activity;
    public Object context;
    public Object owner;
    public Object caller;
    /**
     * Written by cancel on the caller's thread and read in deliver on the main thread.
     */
    private volatile boolean cancelled;

    public void get(boolean flag, String url, Map<String, ?> params, ApiCallback callback) {
        enqueue("GET", url, params, callback);
    }

    public void post(boolean flag, String url, Map<String, ?> params, ApiCallback callback) {
        enqueue("POST", url, params, callback);
    }

    public void post(String url, Map<String, ?> params, ApiCallback callback) {
        enqueue("POST", url, params, callback);
    }

    public void send(boolean flag, String url, Map<String, ?> params, ApiCallback callback) {
        enqueue("POST", url, params, callback);
    }

    public void send(String url, Map<String, ?> params, ApiCallback callback) {
        enqueue("POST", url, params, callback);
    }

    public void execute(boolean flag, String url, Map<String, ?> params, ApiCallback callback) {
        enqueue("GET", url, params, callback);
    }

    public void request(boolean flag, String url, Map<String, ?> params, ApiCallback callback) {
        enqueue("GET", url, params, callback);
    }

    public void request(String url, Map<String, ?> params, ApiCallback callback) {
        enqueue("GET", url, params, callback);
    }

    public static void cancelAll(Object tag) {
        cancel(tag);
    }

    public static void cancel(Object tag) {
        synchronized (pending) {
            for (HttpRequest request : pending) {
                // Matches by identity, and only the first non-null of activity, context, owner,
                // caller counts: a request tagged with both activity and caller is not found by
                // cancel(caller).
                if (request.tag() == tag) {
                    request.cancelled = true;
                }
            }
        }
    }

    private Object tag() {
        return activity != null ? activity : context != null ? context : owner != null ? owner : caller;
    }

    private void enqueue(final String method, final String url, Map<String, ?> params, final ApiCallback callback) {
        // Defaults go in first, so a caller's key overrides the same key from AppConfig.params.
        final Map<String, Object> all = new LinkedHashMap<>(AppConfig.params);
        if (params != null) {
            all.putAll(params);
        }
        // Read now, so the header and the later expiry check both use the token current at enqueue
        // time.
        final String token = AppConfig.currentAccessToken;
        synchronized (pending) {
            // Removed again only in deliver, so the request stays cancellable until its result is
            // handled.
            pending.add(this);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                JsonElement data = null;
                try {
                    JsonObject reply = JsonParser.parseString(call(method, url, all, token)).getAsJsonObject();
                    // The envelope's code decides, not the HTTP status: a 500 page carrying a
                    // valid envelope is read normally, while a missing code field or a body that
                    // isn't a JSON object throws and becomes CODE_NETWORK.
                    code = reply.get("code").getAsInt();
                    msg = reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : "";
                    data = reply.get("data");
                } catch (Exception e) {
                    CallerLog.info("HttpRequest", url + " failed: " + e);
                    code = CODE_NETWORK;
                    // String.valueOf turns a null exception message into "null" rather than
                    // passing null on.
                    msg = String.valueOf(e.getMessage());
                }
                deliver(url, token, code, msg, data, callback);
            }
        });
    }

    private void deliver(final String url, final String token, final int code, final String msg, final JsonElement data, final ApiCallback callback) {
        ApiClient.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    // Removed before the cancel check, so cancelling after this point has no
                    // effect.
                    pending.remove(HttpRequest.this);
                }
                if (cancelled) {
                    return;
                }
                // A 401 never reaches the callback, whether or not logout runs.
                if (code == CODE_TOKEN_EXPIRED) {
                    // Only while the refused token is still the app's: the sign-out clears it.
                    if (token != null && token.equals(AppConfig.currentAccessToken)) {
                        LogoutManager.logout(msg);
                    }
                    return;
                }
                if (callback == null) {
                    return;
                }
                if (code != CODE_OK) {
                    callback.onError(code, msg);
                    return;
                }
                Object result;
                try {
                    // When dataType returns Object.class, Gson yields its generic maps, lists,
                    // numbers and strings instead of a model.
                    result = gson.fromJson(data, dataType(callback));
                } catch (Exception e) {
                    CallerLog.info("HttpRequest", url + " unreadable reply: " + e);
                    // A reply whose data doesn't fit the type goes to onError as CODE_NETWORK.
                    callback.onError(CODE_NETWORK, String.valueOf(e.getMessage()));
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    private static Type dataType(ApiCallback callback) {
        // Walks the callback's class and its superclasses looking for a directly implemented
        // ApiCallback<X>; for an anonymous new ApiCallback<M>() {} this finds M.
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ApiCallback.class) {
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    // A type variable or wildcard argument falls back to Object.class; so does a
                    // lambda or raw callback, through the final return.
                    return argument instanceof Class || argument instanceof ParameterizedType ? argument : Object.class;
                }
            }
        }
        return Object.class;
    }

    private static String call(String method, String url, Map<String, Object> params, String token) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Null values are left out, so that key is not sent at all.
            if (entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            // URLEncoder form-encodes, so a space becomes + and an & or = inside a value is
            // escaped.
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        boolean get = "GET".equals(method);
        // GET carries the parameters in the query string; other methods send them as the body.
        HttpURLConnection connection = (HttpURLConnection) new URL(get && query.length() > 0 ? url + "?" + query : url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (!get) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(query.toString().getBytes("UTF-8"));
            out.close();
        }
        // Error statuses are read from the error stream so the server's envelope still comes back;
        // a null stream leaves the body empty.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        connection.disconnect();
        return body.toString("UTF-8");
    }
}
