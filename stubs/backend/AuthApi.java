// Stand-in for the back end's sign-in API (see BackendServer).
package backend;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Sign-in with a password (sent as its MD5 hex, as the app sends it) or with a one-time code, the
 * push client id, and the signed-in user's profile.
 */
public class AuthApi {
    public static final int WRONG_PASSWORD = 1001;
    public static final int WRONG_CODE = 1002;

    /** The last code issued to each account. */
    public static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    public static void register(BackendServer server) {
        server.openRoute("/api/v1/app/auth/login", call -> {
            JsonObject user = server.findUser(String.valueOf(call.param("username")));
            if (user == null || !md5(user.get("password").getAsString()).equals(call.param("password"))) {
                throw new BackendServer.ApiError(WRONG_PASSWORD, "Wrong account or password");
            }
            return login(server, user);
        });
        server.openRoute("/api/v1/app/auth/send_code", call -> {
            JsonObject user = server.findUser(String.valueOf(call.param("username")));
            if (user == null) {
                throw new BackendServer.ApiError(WRONG_PASSWORD, "No such account");
            }
            codes.put(user.get("username").getAsString(), String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        server.openRoute("/api/v1/app/auth/login_by_code", call -> {
            JsonObject user = server.findUser(String.valueOf(call.param("username")));
            String code = user == null ? null : codes.remove(user.get("username").getAsString());
            if (code == null || !code.equals(call.param("code"))) {
                throw new BackendServer.ApiError(WRONG_CODE, "Wrong or expired code");
            }
            return login(server, user);
        });
        server.route("/api/v1/app/push/cid", call -> {
            call.user.addProperty("cid", call.param("cid"));
            return null;
        });
        server.route("/api/v1/users/info", call -> call.user.get("profile"));
    }

    private static JsonObject login(BackendServer server, JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("access", server.issueToken(user.get("username").getAsString()));
        result.addProperty("username", user.get("username").getAsString());
        return result;
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
