/*
 * Shared static state: params and configMap are the same HashMap object, so a put through either
 * name shows in both.
 */
package lib.common.net;

import java.util.HashMap;
import java.util.Map;

/**
 * The access token and the common parameters (lan) that every request carries.
 */
public class AppConfig {
    public static String currentAccessToken;
    public static final Map<String, String> params = new HashMap<>();
    public static final Map<String, String> configMap = params;

    public static void setToken(String token) {
        currentAccessToken = token;
    }
}
