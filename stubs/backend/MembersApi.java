// Stand-in for the back end's team members API (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The members of the signed-in user's team, paged by offset/limit, each as account_id, avatar and
 * username (the creator choices of the post filter).
 */
public class MembersApi {

    public static void register(BackendServer server) {
        server.route("/api/v1/account/members/simple", call -> {
            JsonArray members = server.data.getAsJsonArray("members");
            int offset = call.intParam("offset", 0);
            int limit = call.intParam("limit", 20);
            JsonArray page = new JsonArray();
            for (int i = Math.max(offset, 0); i < members.size() && page.size() < limit; i++) {
                page.add(members.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("results", page);
            return result;
        });
    }
}
