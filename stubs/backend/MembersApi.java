// Stand-in for the back end's team members API (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The members of the team the signed-in user is in now ("members", each with its team_id), paged by
 * offset/limit, each as account_id, avatar and username (the creator choices of the post filter).
 */
public class MembersApi {

    public static void register(BackendServer server) {
        server.route("/api/v1/account/members/simple", call -> {
            JsonArray members = ofCurrentTeam(server, call);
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

    /** The members of the team of the user's current group. */
    public static JsonArray ofCurrentTeam(BackendServer server, BackendServer.Call call) throws BackendServer.ApiError {
        String team = AccountApi.current(server, call.user).get("team_id").getAsString();
        JsonArray members = new JsonArray();
        for (JsonElement member : server.data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("team_id").getAsString().equals(team)) {
                members.add(member);
            }
        }
        return members;
    }
}
