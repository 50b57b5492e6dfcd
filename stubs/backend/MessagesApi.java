// Stand-in for the back end's message API (see BackendServer): the list and the read marks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The seeded "messages", newest first. messag_status 0 is unread, 1 read; messag_type 1..7.
 */
public class MessagesApi {
    public static final String PREFIX = "/api/v1/message";

    public static void register(BackendServer server) {
        // read_status 0 unread only, 1 read only, else all; type 0 all types; offset/limit page the
        // list (limit 0 gives the counts only). unread_count_inner counts the unread messages of all
        // types, whatever the type asked for.
        server.route(PREFIX + "/message_list", call -> {
            int readStatus = call.intParam("read_status", 2);
            int type = call.intParam("type", 0);
            int offset = call.intParam("offset", 0);
            int limit = call.intParam("limit", 20);
            JsonArray items = new JsonArray();
            int matched = 0;
            int unread = 0;
            for (JsonElement element : server.data.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                int status = message.get("messag_status").getAsInt();
                if (status == 0) {
                    unread++;
                }
                if (type != 0 && message.get("messag_type").getAsInt() != type) {
                    continue;
                }
                if ((readStatus == 0 || readStatus == 1) && status != readStatus) {
                    continue;
                }
                if (matched >= offset && matched < offset + limit) {
                    items.add(message);
                }
                matched++;
            }
            JsonObject result = new JsonObject();
            result.add("item_inner", items);
            result.addProperty("unread_count_inner", unread);
            result.addProperty("data_count_inner", matched);
            return result;
        });
        // With an id, sets that message's status; without one, sets every message of the type
        // (0 all types).
        server.route(PREFIX + "/message_edit", call -> {
            String id = call.param("id");
            int status = call.intParam("status", 1);
            int type = call.intParam("type", 0);
            boolean found = false;
            for (JsonElement element : server.data.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                boolean match = id != null ? message.get("id").getAsString().equals(id)
                        : type == 0 || message.get("messag_type").getAsInt() == type;
                if (match) {
                    message.addProperty("messag_status", status);
                    found = true;
                }
            }
            if (id != null && !found) {
                throw new BackendServer.ApiError(404, "No such message");
            }
            return null;
        });
    }
}
