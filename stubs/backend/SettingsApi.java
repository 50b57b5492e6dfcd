// Stand-in for the back end's settings API: complaints and the push notification switches (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Complaints are kept in "complaints". Each user's notification switches are in
 * "notification_settings" (one entry per tag, with its Chinese and English names); the app reads
 * them as the lists 发帖 (Chinese names) and Posts (English names).
 */
public class SettingsApi {
    public static final int BAD_REQUEST = 400;

    public static void register(BackendServer server) {
        server.route("/api/v1/app/complaint", call -> {
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new BackendServer.ApiError(BAD_REQUEST, "Please enter the content");
            }
            JsonObject complaint = new JsonObject();
            complaint.addProperty("username", call.user.get("username").getAsString());
            complaint.addProperty("content", content.trim());
            complaint.addProperty("create_time", System.currentTimeMillis() / 1000);
            server.data.getAsJsonArray("complaints").add(complaint);
            return null;
        });
        server.route("/api/v1/message/user_message_info", call -> {
            JsonArray zh = new JsonArray();
            JsonArray en = new JsonArray();
            for (JsonElement element : tags(server, call.user)) {
                JsonObject tag = element.getAsJsonObject();
                zh.add(post(tag, tag.get("tag_name_zh").getAsString()));
                en.add(post(tag, tag.get("tag_name_en").getAsString()));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("发帖", zh);
            result.put("Posts", en);
            return result;
        });
        server.route("/api/v1/message/user_message_edit", call -> {
            JsonArray edits;
            try {
                edits = JsonParser.parseString(String.valueOf(call.param("data_value"))).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new BackendServer.ApiError(BAD_REQUEST, "data_value must be a JSON list");
            }
            JsonArray tags = tags(server, call.user);
            for (JsonElement element : edits) {
                JsonObject edit = element.getAsJsonObject();
                JsonObject tag = find(tags, edit.get("tag_nmb").getAsInt());
                String type = edit.get("tag_type").getAsString();
                if (tag == null || !type.startsWith("is_") || !tag.has(type)) {
                    throw new BackendServer.ApiError(BAD_REQUEST, "No such notification setting");
                }
                tag.addProperty(type, edit.get("tag_value").getAsInt());
            }
            return null;
        });
    }

    /** The user's switches; a user without an entry gets a copy of the default ones. */
    private static JsonArray tags(BackendServer server, JsonObject user) {
        JsonObject settings = server.data.getAsJsonObject("notification_settings");
        String username = user.get("username").getAsString();
        if (!settings.has(username)) {
            settings.add(username, settings.getAsJsonArray("default").deepCopy());
        }
        return settings.getAsJsonArray(username);
    }

    private static JsonObject find(JsonArray tags, int tagNmb) {
        for (JsonElement element : tags) {
            if (element.getAsJsonObject().get("tag_nmb").getAsInt() == tagNmb) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject post(JsonObject tag, String name) {
        JsonObject post = new JsonObject();
        post.addProperty("tag_name", name);
        post.addProperty("tag_nmb", tag.get("tag_nmb").getAsInt());
        post.addProperty("is_getui", tag.get("is_getui").getAsInt());
        return post;
    }
}
