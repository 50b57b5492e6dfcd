// Stand-in for the back end's account API: the member's role, the team's plan, teams and groups, default team and team switch (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A member belongs to teams through "memberships" (role, default flag, the current one and its
 * current group); "teams" hold the plan and the groups.
 */
public class AccountApi {
    public static final int NO_SUCH_GROUP = 1101;

    public static void register(BackendServer server) {
        server.route("/api/v1/account", call -> {
            JsonObject membership = current(server, call.user);
            JsonObject result = new JsonObject();
            result.add("role_id", membership.get("role_id"));
            result.add("account_id", membership.get("account_id"));
            return result;
        });
        server.route("/api/v1/account/subscription", call -> {
            JsonObject membership = current(server, call.user);
            JsonObject team = team(server, membership.get("team_id").getAsString());
            JsonObject result = new JsonObject();
            for (String key : new String[]{"team_name", "plan_id", "plan_name", "expired_at", "industry_id", "industry_name"}) {
                result.add(key, team.get(key));
            }
            int role = membership.get("role_id").getAsInt();
            result.addProperty("is_admin", role == 0 || role == 1);
            return result;
        });
        server.route("/api/v1/account/groups", call -> {
            JsonArray result = new JsonArray();
            for (JsonObject membership : memberships(server, call.user)) {
                JsonObject team = team(server, membership.get("team_id").getAsString());
                boolean current = membership.get("current").getAsBoolean();
                JsonObject item = new JsonObject();
                item.add("id", team.get("id"));
                item.add("team_name", team.get("team_name"));
                item.add("username", call.user.get("username"));
                item.add("is_default", membership.get("is_default"));
                item.addProperty("current", current);
                JsonArray groups = new JsonArray();
                for (JsonElement element : team.getAsJsonArray("groups")) {
                    JsonObject group = element.getAsJsonObject().deepCopy();
                    group.addProperty("current", current && group.get("group_id").equals(membership.get("group_id")));
                    groups.add(group);
                }
                item.add("group", groups);
                result.add(item);
            }
            return result;
        });
        // The current team becomes the one the member starts in.
        server.route("/api/v1/account/settings/set_default", call -> {
            JsonObject current = current(server, call.user);
            for (JsonObject membership : memberships(server, call.user)) {
                membership.addProperty("is_default", membership == current);
            }
            JsonObject account = new JsonObject();
            account.add("account_id", current.get("account_id"));
            account.add("username", call.user.get("username"));
            account.add("avatar", call.user.getAsJsonObject("profile").get("avatar"));
            JsonArray results = new JsonArray();
            results.add(account);
            JsonObject result = new JsonObject();
            result.add("results", results);
            return result;
        });
        // Moves the member into the team of the group given and signs them in there with a new token.
        server.route("/api/v1/account/switch", call -> {
            String groupId = String.valueOf(call.param("group_id"));
            JsonObject chosen = null;
            for (JsonObject membership : memberships(server, call.user)) {
                for (JsonElement group : team(server, membership.get("team_id").getAsString()).getAsJsonArray("groups")) {
                    if (group.getAsJsonObject().get("group_id").getAsString().equals(groupId)) {
                        chosen = membership;
                    }
                }
            }
            if (chosen == null) {
                throw new BackendServer.ApiError(NO_SUCH_GROUP, "No such group");
            }
            for (JsonObject membership : memberships(server, call.user)) {
                membership.addProperty("current", membership == chosen);
            }
            chosen.addProperty("group_id", groupId);
            String username = call.user.get("username").getAsString();
            JsonObject result = new JsonObject();
            result.addProperty("access", server.issueToken(username));
            result.addProperty("username", username);
            return result;
        });
    }

    public static List<JsonObject> memberships(BackendServer server, JsonObject user) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("memberships")) {
            if (element.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(user.get("username").getAsString())) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    /** The membership of the team the member is in now. */
    public static JsonObject current(BackendServer server, JsonObject user) throws BackendServer.ApiError {
        for (JsonObject membership : memberships(server, user)) {
            if (membership.get("current").getAsBoolean()) {
                return membership;
            }
        }
        throw new BackendServer.ApiError(NO_SUCH_GROUP, "Not in a team");
    }

    public static JsonObject team(BackendServer server, String id) {
        for (JsonElement team : server.data.getAsJsonArray("teams")) {
            if (team.getAsJsonObject().get("id").getAsString().equals(id)) {
                return team.getAsJsonObject();
            }
        }
        return null;
    }
}
