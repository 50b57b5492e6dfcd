// Stand-in for the back end's publisher API (/api/v3/publisher): pages, the post lists, delete and cancel (see BackendServer; add/edit are in PublishApi).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The pages of the team the signed-in user is in now ("pages": each with its team_id and
 * user_page_auth per username) and the posts on them ("posts": status 1 published, 2 scheduled,
 * 3 failed, 5 publishing). Seeded posts give their send time as "days" from now, a seeded page
 * may give its auth_time as "auth_days" from now.
 */
public class PostsApi {
    public static final String BASE = "/api/v3/publisher";
    public static final int NO_SUCH_POST = 1004;
    public static final int STATUS_SCHEDULED = 2;
    private static final long DAY = 24L * 3600 * 1000;

    public static void register(BackendServer server) {
        long now = System.currentTimeMillis();
        for (JsonElement post : server.data.getAsJsonArray("posts")) {
            JsonObject record = post.getAsJsonObject();
            if (record.has("days")) {
                record.addProperty("send_time", now + (long) (record.remove("days").getAsDouble() * DAY));
            }
        }
        for (JsonElement page : server.data.getAsJsonArray("pages")) {
            JsonObject record = page.getAsJsonObject();
            if (record.has("auth_days")) {
                long authTime = now + (long) (record.remove("auth_days").getAsDouble() * DAY);
                record.addProperty("auth_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(authTime)));
            }
        }

        server.route(BASE + "/page/list", call -> {
            JsonArray pages = new JsonArray();
            for (JsonObject page : pagesOf(server, call)) {
                JsonObject copy = page.deepCopy();
                copy.addProperty("user_page_auth", authOf(page, call));
                pages.add(copy);
            }
            return pages;
        });

        server.route(BASE + "/history_post_list", call -> {
            List<String> pageIds = call.param("page_id") == null || call.param("page_id").isEmpty() ? null
                    : Arrays.asList(call.param("page_id").split(","));
            String status = call.param("status");
            long start = call.param("date_start") == null ? Long.MIN_VALUE : Long.parseLong(call.param("date_start")) * 1000;
            long end = call.param("date_end") == null ? Long.MAX_VALUE : Long.parseLong(call.param("date_end")) * 1000 + 999;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("posts")) {
                JsonObject post = element.getAsJsonObject();
                JsonObject page = pageOf(server, call, post.get("page_id").getAsString());
                long sendTime = post.get("send_time").getAsLong();
                int postStatus = post.get("status").getAsInt();
                JsonObject user = post.getAsJsonObject("user_info");
                if (page == null
                        || pageIds != null && !pageIds.contains(post.get("page_id").getAsString())
                        || !matches(call.param("platform"), page.get("platform").getAsString())
                        || !matches(call.param("material_type"), post.get("material_type").getAsString())
                        || (status == null || status.isEmpty() ? postStatus == STATUS_SCHEDULED : !status.equals(String.valueOf(postStatus)))
                        || !matches(call.param("target_code"), user.has("account_id") ? user.get("account_id").getAsString() : "")
                        || sendTime < start || sendTime > end) {
                    continue;
                }
                JsonObject row = post.deepCopy();
                for (String key : new String[]{"platform", "page_name", "page_logo", "page_username"}) {
                    row.add(key, page.get(key));
                }
                found.add(row);
            }
            Comparator<JsonObject> bySendTime = Comparator.comparingLong(post -> post.get("send_time").getAsLong());
            found.sort("desc".equals(call.param("order_type")) ? bySendTime.reversed() : bySendTime);
            int offset = call.intParam("offset", 0);
            int limit = call.intParam("limit", 10);
            return found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
        });

        server.route(BASE + "/del", call -> {
            server.data.getAsJsonArray("posts").remove(findPost(server, call, call.param("task_id")));
            return null;
        });

        server.route(BASE + "/cancel", call -> {
            JsonObject post = findPost(server, call, call.param("task_id"));
            if (post.get("status").getAsInt() != STATUS_SCHEDULED) {
                throw new BackendServer.ApiError(NO_SUCH_POST, "Only a scheduled post can be cancelled");
            }
            server.data.getAsJsonArray("posts").remove(post);
            return null;
        });
    }

    /** The post with this task id on one of the user's pages. */
    public static JsonObject findPost(BackendServer server, BackendServer.Call call, String taskId) throws BackendServer.ApiError {
        for (JsonElement element : server.data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("task_id").getAsString().equals(taskId) && pageOf(server, call, post.get("page_id").getAsString()) != null) {
                return post;
            }
        }
        throw new BackendServer.ApiError(NO_SUCH_POST, "No such post: " + taskId);
    }

    /** The pages of the user's current team (the team of the current group) that the user has a level on. */
    public static List<JsonObject> pagesOf(BackendServer server, BackendServer.Call call) throws BackendServer.ApiError {
        String team = AccountApi.current(server, call.user).get("team_id").getAsString();
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("pages")) {
            if (element.getAsJsonObject().get("team_id").getAsString().equals(team)
                    && element.getAsJsonObject().getAsJsonObject("user_page_auth").has(call.user.get("username").getAsString())) {
                pages.add(element.getAsJsonObject());
            }
        }
        return pages;
    }

    public static JsonObject pageOf(BackendServer server, BackendServer.Call call, String pageId) throws BackendServer.ApiError {
        for (JsonObject page : pagesOf(server, call)) {
            if (page.get("page_id").getAsString().equals(pageId)) {
                return page;
            }
        }
        return null;
    }

    /** The user's level on the page: 5 all actions, 1 none, others only on the user's own posts. */
    public static int authOf(JsonObject page, BackendServer.Call call) {
        return page.getAsJsonObject("user_page_auth").get(call.user.get("username").getAsString()).getAsInt();
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }
}
